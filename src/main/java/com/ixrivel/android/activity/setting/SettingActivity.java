/*
 * Runs the settings screen, where each row opens a sub-page, checks the server for a newer app
 * version, or logs the user out. findViews binds the rows and setListeners points each one at this
 * activity, so every tap goes through onClick, which sends it to a screen change or to one of two
 * private flows. The update flow posts a request, parses the JSON reply into updateBean, and shows
 * one of two result dialogs. Logout and the update result both go through the inherited youDialog
 * field, which their listeners use to dismiss the dialog that is showing.
 */
package com.ixrivel.android.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.activity.login.LoginPageActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AboutUsActivity;
import com.velvevel.ixrivel.bean.CheckUpdateBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.ixrivel.android.widget.IxriVelDialog;

/**
 * Description:设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * These rows are bound in findViews and dereferenced in setListeners, so findViews must run
     * first or registering the listeners throws a NullPointerException.
     */
    private RelativeLayout rl_setting_feedback, rl_check_update, rl_ixrivel_use_manual,
            rl_about_us_title, rl_agreement_copyright;
    private Button btn_log_out;

    private Intent intent;

    /**
     * Holds the reply from the most recent successful update check and is replaced on each later
     * success.
     */
    private CheckUpdateBean updateBean;

    @Override
    protected void findViews() {
        // The layout must be set before the findViewById calls, or every lookup returns null.
        setContentView(R.layout.setting_center);
        /**
         * 意见反馈
         */
        rl_setting_feedback = (RelativeLayout) findViewById(R.id.rl_setting_center_feedback);
        /**
         * 检察更新
         */
        rl_check_update = (RelativeLayout) findViewById(R.id.rl_check_update);

        rl_ixrivel_use_manual = (RelativeLayout) findViewById(R.id.rl_ixrivel_use_manual);
        rl_about_us_title = (RelativeLayout) findViewById(R.id.rl_about_us_title);
        rl_agreement_copyright = (RelativeLayout) findViewById(R.id.rl_agreement_copyright);

        btn_log_out = (Button) findViewById(R.id.btn_log_out);
    }

    @Override
    protected void init() {
        // Uses BaseActivity helpers to set the header text and hide the share button, which this
        // screen does not use.
        setTile("设置");
        shareBtnHide();
    }

    /**
     * Registers the activity itself rather than separate listeners, so adding a new row means
     * binding it in findViews, registering it here and adding a case to onClick.
     */
    @Override
    protected void setListeners() {
        rl_setting_feedback.setOnClickListener(this);//意见反馈
        rl_check_update.setOnClickListener(this);//检察更新
        rl_ixrivel_use_manual.setOnClickListener(this);//优谱使用手册
        rl_about_us_title.setOnClickListener(this);//关于我们
        rl_agreement_copyright.setOnClickListener(this);//使用协议和版权声明
        btn_log_out.setOnClickListener(this);//退出系统
    }

    @Override
    public void onClick(View v) {
        // Passes the click to BaseActivity first, so its own views still work, before the ids
        // below are matched.
        super.onClick(v);
        // Any id not listed here falls through without doing anything.
        switch (v.getId()) {
            /**
             * 意见反馈
             */
            case R.id.rl_setting_center_feedback:
                // Each navigation case builds an explicit intent and uses the same slide
                // animation; finish() is not called, so Back returns here.
                Intent feedback = new Intent();
                feedback.setClass(SettingActivity.this, FeedBackActivitty.class);
                startActivity(feedback);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            /**
             * 检查更新
             */
            case R.id.rl_check_update:
                getCheckUpdate();
                break;
            /**
             * 优谱手册
             */
            case R.id.rl_ixrivel_use_manual:
                Intent manual = new Intent();
                manual.setClass(SettingActivity.this, UserHandBookActivity.class);
                startActivity(manual);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            /**
             * 关于我们
             */
            case R.id.rl_about_us_title:
                Intent aboutUs = new Intent();
                aboutUs.setClass(SettingActivity.this, AboutUsActivity.class);
                startActivity(aboutUs);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            /**
             * 版权声明
             */
            case R.id.rl_agreement_copyright:
                Intent copyright = new Intent();
                copyright.setClass(SettingActivity.this, UseAgreementCopyrightStatementActivity.class);
                startActivity(copyright);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            /**
             * 退出
             */
            case R.id.btn_log_out:
                eixtSystem();
                break;
        }
    }

    /**
     * 退出系统
     */
    private void eixtSystem() {
        // The dialog is kept in youDialog so the anonymous listener can dismiss it; each tap on
        // logout builds a new dialog and replaces the reference.
        youDialog = new IxriVelDialog(SettingActivity.this, R.style.dialog, "是否退出当前账号？", "取消", "确认", new IxriVelDialog.IxriVelDialogListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel_dialog:
                        youDialog.dismiss();
                        break;
                    case R.id.btn_confirm_dialog:
                        // The Weibo account and its authorization cookie are cleared only when a
                        // valid authorization exists.
                        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                        if (sina.isValid()) {
                            sina.removeAccount();
                            ShareSDK.removeCookieOnAuthorize(true);
                        }
                        /**
                         * 清除用户名和密码信息
                         */
                        PrefsUtil.putString2(getApplicationContext(), "youpuusername", null);
                        // Writing null under both keys wipes the stored login, so the login page
                        // opens with empty fields.
                        PrefsUtil.putString2(getApplicationContext(), "youpupwd", null);
                        Intent intent = new Intent(SettingActivity.this, LoginPageActivity.class);
                        // The logged-out user's screens are cleared, so Back on the login page leaves the app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        // The dialog is dismissed after the login activity has been started.
                        youDialog.dismiss();
                        break;
                }
            }
        });
        youDialog.show();
    }

    //检查更新
    private void getCheckUpdate() {
        // Request parameters come from the BaseActivity helper ContentRequestParamsOne.
        RequestParams params = ContentRequestParamsOne();

        // The POST goes to the checkupdate endpoint with AppGlobals.versionQuery appended to the
        // URL, and the reply body arrives as a String.
        getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.studyapp.example/" + "detector/api/view/checkupdate" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body that lacks the text "recode", such as an HTML error page, is treated as a
                // server error without being parsed.
                if (responseInfo.result.contains("recode")) {
                    updateBean = GsonHelper.fromJson2(responseInfo.result.trim(), CheckUpdateBean.class);
                    // Only recode 0 counts as a valid answer; for example, a reply with recode 1
                    // shows the server_error toast, and no dialog appears.
                    if (updateBean.getRecode() == 0) {
                        getCheckUpdate(updateBean.getUpdate(), updateBean.getLastversion());
                    } else {
                        ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                    }

                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures are shown through the base class's mapping of the exception
                // code to a message.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    // 显示检查更新结果
    private void getCheckUpdate(String update, String lastversion) {
        // The string "0" means up to date, and any other value means a newer version exists; for
        // example, update "1" with lastversion "2.3" shows the dialog reading "当前最新版本:V2.3".
        if (update.equals("0")) {
            // Passes null where the logout dialog passes a cancel label, and the listener handles
            // only the confirm button.
            youDialog = new IxriVelDialog(SettingActivity.this, R.style.dialog, "已经是最新版本了哦！", "当前版本:V" + lastversion, null, "确认", new IxriVelDialog.IxriVelDialogListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_confirm_dialog:

                            youDialog.dismiss();
                            break;
                    }
                }
            });
            youDialog.show();
        } else {
            // This dialog only informs the user; confirming just dismisses it and does not start a
            // download.
            youDialog = new IxriVelDialog(SettingActivity.this, R.style.dialog, "已经有最新版本发布了哦！，请更新下载", "当前最新版本:V" + lastversion, null, "确认", new IxriVelDialog.IxriVelDialogListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_confirm_dialog:
                            youDialog.dismiss();
                            break;
                    }
                }
            });
            youDialog.show();
        }


    }
}
