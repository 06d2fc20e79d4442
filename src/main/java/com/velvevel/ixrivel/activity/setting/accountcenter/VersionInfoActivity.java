/*
 * Shows the installed app's version name and branding images scaled by a global UI factor, and
 * checks the server for a newer version on request. findViews looks up the views that initView and
 * init then configure, so it has to run first. setListeners wires the update button and the
 * agreement text to onClick. A tap on the button sends checkUpdate's POST, whose callback parses
 * the reply into updateInfo and then shows an up-to-date dialog, an update dialog that opens a
 * download page, or an error toast.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.CheckUpdateBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 版本信息
 */
public class VersionInfoActivity extends BaseActivity {
    private TextView versionNumberText;//	版本号
    private ImageView splashIcon,declarationIcon;//品牌标识
    private TextView shanpingIxrivelText;//闪评有谱
    private TextView agreementReleaseNotesText;//用户协议和版本说明
    private Button checkUpdateButton;//检测更新
    /**
     * Reused on each tap on the agreement text; only the latest Intent is kept.
     */
    private Intent intent;
    /**
     * 检查更新bean
     */
    private CheckUpdateBean updateInfo;
    @Override
    protected void findViews() {
        setContentView(R.layout.setting_version_information);
        // Views are found by hand rather than bound, and each cast must match the widget type
        // declared in setting_version_information or it throws ClassCastException.
        splashIcon= (ImageView) findViewById(R.id.iv_splash_icon);
        declarationIcon= (ImageView) findViewById(R.id.iv_declaration);
        shanpingIxrivelText= (TextView) findViewById(R.id.tv_shanping_ixrivel);
        versionNumberText= (TextView) findViewById(R.id.tv_version_number);
        agreementReleaseNotesText= (TextView) findViewById(R.id.tv_agreement_release_notes);
        checkUpdateButton= (Button) findViewById(R.id.btn_check_update);
    }

    @Override
    protected void initView() {
        // An ImageView honours setMaxHeight only while adjust-view-bounds is on, so the flag is
        // set before the cap.
        splashIcon.setAdjustViewBounds(true);
        // Sizes are design pixels multiplied by uiScale and truncated by the int cast. With
        // uiScale 0.5 the cap is 219 px and the top padding 50 px; with 0.75 the cap is 328 px
        // rather than 328.5.
        splashIcon.setMaxHeight((int)(438 * AppGlobals.uiScale));
        splashIcon.setPadding(0,(int)(100 * AppGlobals.uiScale), 0, 0);

        declarationIcon.setAdjustViewBounds(true);
        declarationIcon.setMaxHeight((int)(104 * AppGlobals.uiScale));

        splashIcon.setAdjustViewBounds(true);

        versionNumberText.setText(getVersionName());
        // COMPLEX_UNIT_PX is used because the values are already scaled pixels. With uiScale 1.0
        // the agreement and version texts are 38 px and the title text 80 px, whatever the screen
        // density.
        agreementReleaseNotesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.uiScale);
        shanpingIxrivelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,80 * AppGlobals.uiScale);
        versionNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.uiScale);
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        // The title is a fixed literal string rather than a resource.
        setTitle(0,"版本信息");
        setRight(0, null);

        // Sets the same version text that initView sets, so the label shows it whichever of the
        // two runs last.
        versionNumberText.setText(getVersionName());
    }

    @Override
    protected void setListeners() {
        checkUpdateButton.setOnClickListener(this);//检测更新
        agreementReleaseNotesText.setOnClickListener(this);//用户协议和版本说明
    }

    @Override
    public void onClick(View v) {
        // Only the update button and the agreement text are registered, so other ids reach no
        // case.
        switch (v.getId()) {
            case R.id.btn_check_update:
                checkUpdate();//检测更新
                break;
            case R.id.tv_agreement_release_notes:
                intent = new Intent(this, AgreementReleaseNotesActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        RequestParams params = ContentRequestParams();
        // Sends a POST built from ContentRequestParams. AppGlobals.versionQuery is appended
        // directly after the checkupdate path, with no separator added here.
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/checkupdate" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that does not contain the text recode is treated as a server error
                // without being parsed. The test is a plain substring check, so any body
                // containing it goes on to parsing.
                if (responseInfo.result.contains("recode")) {
                    updateInfo = GsonHelper.fromJson2(responseInfo.result.trim(), CheckUpdateBean.class);
                    // With recode 0, an update value of "0" shows the up-to-date dialog and any
                    // other value shows the update dialog. Any other recode shows the server error
                    // toast.
                    if (updateInfo.getRecode() == 0) {
                        if (updateInfo.getUpdate().equals("0")) {
                            //已经是最新版本；
                            showLatestVersionDialog();
                        } else {
                            //有新版本
                            showUpdateDialog();
                        }
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                // Reached after every success branch, so loading is dismissed after whichever
                // dialog or toast was shown.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Turns the HTTP exception code into an error message, then dismisses loading as
                // the success path does.
                showErrorByCode(error.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * 确认升级到下载页面
     */
    private void showUpdateDialog() {
        // The left button's handler is empty. Only the right button acts, starting an ACTION_VIEW
        // Intent so the system chooses an app to open the download address.
        CommonNewDialog.create(mActivity).setTitle("系统提示").setContent("发现新版本，是否升级")
                .setButtonTexts("以后再说", "立即升级").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {

                    }
                    @Override
                    public void onClickRightButton() {
                        Uri uri = Uri.parse("http://download.example/app");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 显示已经是最新版本
     */
    private void showLatestVersionDialog() {
        // The left button text is null and both handlers are empty, so tapping either button
        // triggers no further action.
        CommonNewDialog.create(mActivity)
                .setContent("当前已经是最新版本")
                .setButtonTexts(null, "确定")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                    }
                })
                .show();
    }

    /**
     * 获取应用程序版本号
     */
    private String getVersionName() {
        // Asks the PackageManager for this app's own package with flags 0, which is enough to read
        // versionName. If the lookup throws NameNotFoundException, the trace is printed and an
        // empty string is returned, so the label shows nothing.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
