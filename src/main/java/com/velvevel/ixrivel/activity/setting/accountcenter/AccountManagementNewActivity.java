/*
 * Builds the account management screen, where the user sees and changes how their account is
 * linked to an account id, QQ, phone, Weibo, email, WeChat and a password. findViews fills the
 * view fields, which initView, init and setListeners then use: initView sizes them by
 * AppGlobals.uiScale, and init fills the status labels from AppGlobals.currentUser. Taps open
 * sub-screens, the old-password dialog, or a ShareSDK authorization. ShareSDK callbacks are turned
 * into Messages and passed through UIHandler to handleMessage, which stores openId and accessToken
 * and then calls the matching bind request. A bind response with recode 0 writes the flag back
 * into the shared user info and locks that row.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.login.BindPhoneActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.BindingCommBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.SetPasswordDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * Description: 设置账号管理新页面
 */
public class AccountManagementNewActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    /**
     * Kept as a field so the anonymous button listener and the validatePassword success path can
     * dismiss the same dialog; each call to showPasswordDialog replaces it.
     */
    private SetPasswordDialog passwordDialog;
    /**
     * Only the Weibo branch of onClick assigns this field; the QQ and WeChat branches use local
     * Platform variables.
     */
    private Platform platform;
    /**
     * handleMessage fills openId and accessToken from a successful authorization, and bindQq,
     * bindWeibo and bindWechat read them straight away, so they hold whichever platform authorized
     * last.
     */
    private String openId;
    private String accessToken;
    /**
     * Parsed response of the password check; it is replaced on each validatePassword success.
     */
    private BaseBean baseBean;
    /**
     * One holder shared by all three bind callbacks; only the response that arrived last is kept
     * here.
     */
    private BindingCommBean bindingBean;
    private String resultText;

    /**
     * The two block containers get a scaled left padding in initView.
     */
    private LinearLayout blockLayout1;
    private LinearLayout blockLayout2;
    /**
     * Each linked-account row has a clickable layout, a label, a status text and an arrow; once
     * the row counts as bound, the arrow is hidden and the layout disabled.
     */
    private RelativeLayout ixrivelAccountLayout;
    private TextView ixrivelAccountLabel;
    private TextView ixrivelAccountNumber;
    private ImageView ixrivelAccountArrow;
    private RelativeLayout qqBindingLayout;
    private TextView qqLabel;
    private TextView qqBindingStatus;
    private ImageView qqArrow;
    private RelativeLayout phoneBindingLayout;
    private TextView phoneLabel;
    private TextView phoneBindingStatus;
    private ImageView phoneArrow;
    private RelativeLayout weiboBindingLayout;
    private TextView weiboLabel;
    private TextView weiboBindingStatus;
    private ImageView weiboArrow;
    private RelativeLayout emailBindingLayout;
    private TextView emailLabel;
    private TextView emailBindingStatus;
    private ImageView emailArrow;
    private RelativeLayout passwordLayout;
    private TextView passwordLabel;
    private ImageView passwordArrow;
    private RelativeLayout wechatBindingLayout;
    private TextView wechatLabel;
    private TextView wechatBindingStatus;
    private ImageView wechatArrow;
    // 分割线
    private ImageView lineImage1,lineImage2,lineImage3,lineImage4,lineImage5,lineImage6,lineImage7;

    /**
     * Runs first: setContentView must come before the findViewById calls, or they return null;
     * each cast must match the view type in the layout, or it throws ClassCastException.
     */
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_setting_account_center_new);
        lineImage1 = (ImageView) findViewById(R.id.iv_line_1);
        lineImage2 = (ImageView) findViewById(R.id.iv_line_2);
        lineImage3 = (ImageView) findViewById(R.id.iv_line_3);
        lineImage4 = (ImageView) findViewById(R.id.iv_line_4);
        lineImage5 = (ImageView) findViewById(R.id.iv_line_5);
        lineImage6 = (ImageView) findViewById(R.id.iv_line_6);
        lineImage7 = (ImageView) findViewById(R.id.iv_line_7);
        blockLayout1 = (LinearLayout) findViewById(R.id.ll_block_1);
        blockLayout2 = (LinearLayout) findViewById(R.id.ll_block_2);
        ixrivelAccountLayout = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
        ixrivelAccountLabel = (TextView) findViewById(R.id.tv_ixrivel_account);
        ixrivelAccountNumber = (TextView) findViewById(R.id.tv_ixrivel_account_number);
        ixrivelAccountArrow = (ImageView) findViewById(R.id.iv_account_center_arrow_1);
        qqBindingLayout = (RelativeLayout) findViewById(R.id.rl_qq_binding);
        qqLabel = (TextView) findViewById(R.id.tv_qq);
        qqBindingStatus = (TextView) findViewById(R.id.tv_qq_is_binding);
        qqArrow = (ImageView) findViewById(R.id.iv_account_center_arrow_2);
        phoneBindingLayout = (RelativeLayout) findViewById(R.id.rl_phone_binding);
        phoneLabel = (TextView) findViewById(R.id.tv_phone);
        phoneBindingStatus = (TextView) findViewById(R.id.tv_phone_is_binding);
        phoneArrow = (ImageView) findViewById(R.id.iv_account_center_arrow_3);
        weiboBindingLayout = (RelativeLayout) findViewById(R.id.rl_weibo_binding);
        weiboLabel = (TextView) findViewById(R.id.tv_weibo);
        weiboBindingStatus = (TextView) findViewById(R.id.tv_weibo_is_binding);
        weiboArrow = (ImageView) findViewById(R.id.iv_account_center_arrow_4);
        emailBindingLayout = (RelativeLayout) findViewById(R.id.rl_email_address_binding);
        emailLabel = (TextView) findViewById(R.id.tv_email_address);
        emailBindingStatus = (TextView) findViewById(R.id.tv_email_address_is_binding);
        emailArrow = (ImageView) findViewById(R.id.iv_account_center_arrow_5);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_set_ixrivel_password);
        passwordLabel = (TextView) findViewById(R.id.tv_ixrivel_password);
        passwordArrow = (ImageView) findViewById(R.id.iv_arrow_1);
        wechatBindingLayout = (RelativeLayout) findViewById(R.id.rl_wechat_binding);
        wechatLabel = (TextView) findViewById(R.id.tv_wechat);
        wechatBindingStatus = (TextView) findViewById(R.id.tv_wechat_is_binding);
        wechatArrow = (ImageView) findViewById(R.id.iv_account_center_arrow_8);
    }

    /**
     * Every size here is a design value times AppGlobals.uiScale, truncated to int; for example,
     * with uiScale 0.5 a row height of 170 becomes 85 px and a label size of 54 becomes 27 px.
     */
    @Override
    protected void initView() {
        // 按屏幕比例设置控件尺寸与样式
        blockLayout1.setPadding((int) (40 * AppGlobals.uiScale),0,0,0);
        blockLayout2.setPadding((int) (40 * AppGlobals.uiScale),0,0,0);

        // The cast assumes the divider's parent is a LinearLayout; only dividers 1, 3, 5 and 7 get
        // the 40-unit top margin, which sets the groups apart, while 2, 4 and 6 keep their layout
        // margins.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)lineImage1.getLayoutParams();
        linearParams.setMargins(0,(int)(40 * AppGlobals.uiScale),0,0);
        lineImage1.setLayoutParams(linearParams);

        LayoutUtil.setSize(ixrivelAccountLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        // Only the account row gets left padding here; the other rows get right padding only.
        ixrivelAccountLayout.setPadding((int)(40 * AppGlobals.uiScale),0,
                (int)(40 * AppGlobals.uiScale),0);
        // COMPLEX_UNIT_PX makes the scaled value exact pixels, so it is not scaled again as sp
        // would be.
        ixrivelAccountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        ixrivelAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        ixrivelAccountNumber.setPadding(0,0,(int)(28*AppGlobals.uiScale),0);
        // adjustViewBounds must be true for setMaxHeight to limit the arrow's drawn height.
        ixrivelAccountArrow.setAdjustViewBounds(true);
        ixrivelAccountArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams)lineImage3.getLayoutParams();
        linearParams1.setMargins(0,(int)(40 * AppGlobals.uiScale),0,0);
        lineImage3.setLayoutParams(linearParams1);

        LayoutUtil.setSize(qqBindingLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        qqBindingLayout.setPadding(0,0,
                (int)(40 * AppGlobals.uiScale),0);
        qqLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        qqBindingStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        qqBindingStatus.setPadding(0,0,(int)(28*AppGlobals.uiScale),0);
        qqArrow.setAdjustViewBounds(true);
        qqArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

        LayoutUtil.setSize(phoneBindingLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        phoneBindingLayout.setPadding(0,0,
                (int)(40 * AppGlobals.uiScale),0);
        phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        phoneBindingStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        phoneBindingStatus.setPadding(0,0,(int)(28*AppGlobals.uiScale),0);
        phoneArrow.setAdjustViewBounds(true);
        phoneArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

        LayoutUtil.setSize(weiboBindingLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        weiboBindingLayout.setPadding(0,0,
                (int)(40 * AppGlobals.uiScale),0);
        weiboLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        weiboBindingStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        weiboBindingStatus.setPadding(0,0,(int)(28*AppGlobals.uiScale),0);
        weiboArrow.setAdjustViewBounds(true);
        weiboArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

        LayoutUtil.setSize(emailBindingLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        emailBindingLayout.setPadding(0,0,
                (int)(40 * AppGlobals.uiScale),0);
        emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        emailBindingStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        emailBindingStatus.setPadding(0,0,(int)(28*AppGlobals.uiScale),0);
        emailArrow.setAdjustViewBounds(true);
        emailArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams)lineImage5.getLayoutParams();
        linearParams2.setMargins(0,(int)(40 * AppGlobals.uiScale),0,0);
        lineImage5.setLayoutParams(linearParams2);

        LayoutUtil.setSize(passwordLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        passwordLayout.setPadding(0,0,
                (int)(40 * AppGlobals.uiScale),0);
        // The password row has no status text, so only its label and arrow are styled.
        passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        passwordArrow.setAdjustViewBounds(true);
        passwordArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));


        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams)lineImage7.getLayoutParams();
        linearParams3.setMargins(0,(int)(40 * AppGlobals.uiScale),0,0);
        lineImage7.setLayoutParams(linearParams3);

        LayoutUtil.setSize(wechatBindingLayout,LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * AppGlobals.uiScale));
        wechatBindingLayout.setPadding(0,0,
                (int)(40 * AppGlobals.uiScale),0);
        wechatLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        wechatBindingStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        wechatBindingStatus.setPadding(0,0,(int)(28*AppGlobals.uiScale),0);
        wechatArrow.setAdjustViewBounds(true);
        wechatArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));
    }

    /**
     * Sets up the title bar, fills the labels from the cached user, then starts ShareSDK.
     */
    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        setTitle(0, "帐号管理");
        setRight(0, null);

        // Reads only AppGlobals.currentUser and does not call the server, so the labels show the
        // values cached when the screen opens.
        refreshBindingState();

        // ShareSDK is started here and stopped in onDestroy; the getPlatform calls in onClick run
        // after this.
        ShareSDK.initSDK(mActivity);
    }

    /**
     * this is the click listener for all seven rows, so each tap ends up in onClick.
     */
    @Override
    protected void setListeners() {
        ixrivelAccountLayout.setOnClickListener(this);
        qqBindingLayout.setOnClickListener(this);
        phoneBindingLayout.setOnClickListener(this);
        weiboBindingLayout.setOnClickListener(this);
        emailBindingLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        wechatBindingLayout.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped row's id. The email and account screens report back through
     * onActivityResult, which matches on the result code those screens set (137 email, 138
     * account), not on the request codes passed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ixrivel_account:
                // 优普账号设置
                Intent ixrivelAccountIntent = new Intent(AccountManagementNewActivity.this, SetIxriVelAccountActivity.class);
                startActivityForResult(ixrivelAccountIntent, 138);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_qq_binding:
                // QQ绑定相关跳转
                Platform qZone = ShareSDK.getPlatform(QZone.NAME);
                qZone.setPlatformActionListener(this);
                qZone.authorize();
                break;
            case R.id.rl_phone_binding:
                // 手机绑定跳转
                finish();
                Intent intentBindPhone = new Intent(AccountManagementNewActivity.this, BindPhoneActivity.class);
                AppGlobals.bindPhoneFrom = 80;
                intentBindPhone.putExtra("find_password", 139);
                startActivityForResult(intentBindPhone, 139);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_weibo_binding:
                // 微博绑定相关跳转
                platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                platform.setPlatformActionListener(this);
                // 授权时清除cookie
                ShareSDK.removeCookieOnAuthorize(true);
                platform.SSOSetting(true);
                platform.authorize();
                break;
            case R.id.rl_email_address_binding:
                // 邮箱绑定跳转
                Intent intentEmailaddress = new Intent(AccountManagementNewActivity.this, BindingEmailAddressActivity.class);
                startActivityForResult(intentEmailaddress, 137);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_set_ixrivel_password:
                // 设置优普密码
                showPasswordDialog();
                break;
            case R.id.rl_wechat_binding:
                // 微信绑定相关跳转
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                // SSOSetting(false) leaves client sign-on on for WeChat, unlike the Weibo branch.
                weChat.SSOSetting(false);
                weChat.setPlatformActionListener(this);
                weChat.authorize();
                break;
            case R.id.rl_set_about_ixrivel:
                // 关于优普跳转
                Intent intentThan = new Intent(AccountManagementNewActivity.this, MoreThanActivity.class);
                startActivity(intentThan);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_safetree_binding:
                // 绑定安全树跳转
                Intent safetreeIntent = new Intent(AccountManagementNewActivity.this, BindingSafetreeActivity.class);
                startActivityForResult(safetreeIntent, 139);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    /**
     * 显示验证原密码对话框
     */
    private void showPasswordDialog() {
        // The dialog stays open until the server accepts the password. Confirm reads
        // et_input_password from the dialog and sends it with no local check, so an empty string
        // goes to the server as it is; cancel only dismisses.
        passwordDialog = new SetPasswordDialog(AccountManagementNewActivity.this, R.style.dialog, "验证原密码", "为了保证您的数据安全，修改密码前请填写原始密码", "取消", "确定", new SetPasswordDialog.ButtonClickListener() {
            private String password;
            private EditText passwordEditText;

            @Override
            public void onButtonClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_cancel_dialog:
                        passwordDialog.dismiss();
                        break;
                    case R.id.btn_confirm_dialog:
                        passwordEditText = (EditText) passwordDialog.findViewById(R.id.et_input_password);
                        password = passwordEditText.getText().toString();
                        validatePassword(password);
                        break;
                }
            }
        });
        passwordDialog.show();
    }

    /**
     * 验证密码接口请求
     *
     * @param password 原始密码
     */
    protected void validatePassword(String password) {
        // Starts from the base request parameters built by ContentRequestParamsOne, adds the typed
        // password and posts it to the validate endpoint with the version query appended.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("password", password);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/validatepassword" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A plain substring test for "recode" keeps a body with no recode field, such as
                // an error page, away from the parser and shows the generic server error toast
                // instead.
                if (responseInfo.result.contains("recode")) {
                    baseBean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    // recode 0 means the password matched: the dialog closes, the set-password
                    // screen opens and this screen finishes. Any other code shows the server's
                    // errmsg, and the dialog stays open for another try.
                    if (baseBean.getRecode() == 0) {
                        passwordDialog.dismiss();
                        Intent intent = new Intent(AccountManagementNewActivity.this, SetPassWordActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    } else {
                        showShortToast(baseBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.server_error);
                }
                // The loading indicator is dismissed on every success branch, as it is on failure.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures are reported through the base class by their exception code,
                // not by the message text used in the bind methods.
                showErrorByCode(error.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * 改变界面标签
     */
    private void refreshBindingState() {
        /**
         * 根据用户的绑定信息动态隐藏绑定方式并更改标签
         */
        if (AppGlobals.currentUser != null) {
            // Nothing is changed when there is no current user or user info, so the labels keep
            // whatever the layout gave them.
            if (AppGlobals.currentUser.getUserinfo() != null) {
                // 0:已绑定（隐藏）  其他:未绑定
                if (AppGlobals.currentUser.getUserinfo().getYoupuid() != null && !AppGlobals.currentUser.getUserinfo().getYoupuid().equals("")) {
                    ixrivelAccountNumber.setText(AppGlobals.currentUser.getUserinfo().getYoupuid());
                    // 优普账号已绑定隐藏
                    ixrivelAccountArrow.setVisibility(View.INVISIBLE);
                    ixrivelAccountLayout.setEnabled(false);
                }else{
                    ixrivelAccountNumber.setText("未设置");
                }
                // A bound QQ row gets the bound text, a hidden arrow and a disabled layout, so it
                // can no longer be tapped to authorize again.
                if (AppGlobals.currentUser.getUserinfo().getQqbobinding() == 0) {
                    qqBindingStatus.setText("已绑定");
                    qqArrow.setVisibility(View.INVISIBLE);
                    qqBindingLayout.setEnabled(false);
                }else{
                    qqBindingStatus.setText("未绑定");
                }
                // A set phone number is shown in place of a status word, and the row is locked
                // like the bound rows.
                if (AppGlobals.currentUser.getUserinfo().getMobile() != null && !AppGlobals.currentUser.getUserinfo().getMobile().equals("")) {
                    phoneBindingStatus.setText(AppGlobals.currentUser.getUserinfo().getMobile());
                    phoneArrow.setVisibility(View.INVISIBLE);
                    phoneBindingLayout.setEnabled(false);
                }else{
                    phoneBindingStatus.setText("未绑定");
                }
                if (AppGlobals.currentUser.getUserinfo().getWeibobinding() == 0) {
                    weiboBindingStatus.setText("已绑定");
                    weiboArrow.setVisibility(View.INVISIBLE);
                    weiboBindingLayout.setEnabled(false);
                }else{
                    weiboBindingStatus.setText("未绑定");
                }
                // The email row shows the address but stays enabled with its arrow, so an address
                // that is already set can still be changed.
                if (AppGlobals.currentUser.getUserinfo().getEmail() != null && !AppGlobals.currentUser.getUserinfo().getEmail().equals("")) {
                    emailBindingStatus.setText(AppGlobals.currentUser.getUserinfo().getEmail());
                }else{
                    emailBindingStatus.setText("未设置");
                }
                // The WeChat flag is checked for null before the comparison, so a missing value
                // shows as unbound instead of failing to unbox.
                if(AppGlobals.currentUser.getUserinfo().getWeixinbinding() != null &&  AppGlobals.currentUser.getUserinfo().getWeixinbinding() == 0){
                    wechatBindingStatus.setText("已绑定");
                    wechatArrow.setVisibility(View.INVISIBLE);
                    wechatBindingLayout.setEnabled(false);
                }else{
                    wechatBindingStatus.setText("未绑定");
                }
            }
        }

        // Called at the end of the refresh, even though the method starts no request of its own.
        LoadingDismiss();
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        // ShareSDK callbacks are turned into Messages: arg1 holds the outcome (3 cancel, 1
        // complete, 2 error), arg2 the action code and obj the platform. UIHandler hands them to
        // handleMessage so the UI is updated on the main thread.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // The user data map in arg2 is not passed on; handleMessage reads the token and user id
        // from the platform's own db.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // The Throwable is dropped, so handleMessage gets no error detail.
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Platform plat = (Platform) msg.obj;
        resultText = msg.obj.toString();
        switch (msg.arg1) {
            case 1: {
                //成功
                resultText = plat.getName() + " get token: " + plat.getDb().getToken();
                openId = plat.getDb().getUserId();
                accessToken = plat.getDb().getToken();
                plat.getId();
                String name = plat.getName();
                // Each branch passes true, so the bind method always sends its request, using the
                // path given here.
                if (name.equals(QZone.NAME)) {
                    bindQq(true, "/detector/api/submit/QQbinding");
                }else if (name.equals(SinaWeibo.NAME)) {
                    bindWeibo(true, "/detector/api/submit/Weibobinding");
                }else if (name.equals(Wechat.NAME)) {
                    // 微信绑定接口请求
                    bindWechat(true, "/detector/api/submit/weixinbinding");
                }
            }
            break;
            case 2: {
                resultText = plat.getName() + " caught error";
            }
            break;
            case 3: {
                resultText = plat.getName() + " authorization canceled";
            }
            break;
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }

    /**
     * 微信绑定API
     * @param isUseWxLogin      是否使用微信授权登录
     * @param url               API地址
     */
    private void bindWechat(Boolean isUseWxLogin, String url) {
        if (isUseWxLogin) {
            params = ContentRequestParamsOne();
            params.addQueryStringParameter("openid", openId);
            params.addQueryStringParameter("access_token", accessToken);
            getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result.contains("recode")) {
                        bindingBean = GsonHelper.fromJson2(responseInfo.result.trim(), BindingCommBean.class);
                        if (bindingBean.getRecode() == 0) {
                            // 绑定成功改为标签显示已绑定
                            AppGlobals.currentUser.getUserinfo().setWeixinbinding(0);
                            wechatBindingStatus.setText("已绑定");
                            wechatBindingLayout.setEnabled(false);
                            wechatArrow.setVisibility(View.INVISIBLE);
                        } else {
                            showShortToast(bindingBean.getErrmsg());
                        }
                    } else {
                        showLongToast(R.string.server_error);
                    }
                    LoadingDismiss();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Shows xUtils' failure message text directly.
                    showShortToast(msg);
                    LoadingDismiss();
                }
            });
        }
    }

    /**
     * Same flow as bindWechat, for QQ: it sends the stored openid and token and, on recode 0, sets
     * Qqbobinding to 0 and locks the QQ row.
     */
    private void bindQq(Boolean isUseQQlogin, String url) {
        if (isUseQQlogin) {
            params = ContentRequestParamsOne();
            params.addQueryStringParameter("openid", openId);
            params.addQueryStringParameter("access_token", accessToken);
            getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result.contains("recode")) {
                        bindingBean = GsonHelper.fromJson2(responseInfo.result.trim(), BindingCommBean.class);
                        if (bindingBean.getRecode() == 0) {
                            // 绑定成功改为标签显示已绑定
                            AppGlobals.currentUser.getUserinfo().setQqbobinding(0);
                            qqBindingStatus.setText("已绑定");
                            qqBindingLayout.setEnabled(false);
                            qqArrow.setVisibility(View.INVISIBLE);
                        } else {
                            showShortToast(bindingBean.getErrmsg());
                        }
                    } else {
                        showLongToast(R.string.server_error);
                    }
                    LoadingDismiss();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    showShortToast(msg);
                    LoadingDismiss();
                }
            });
        }
    }

    /**
     * Same flow as bindWechat, for Weibo: on recode 0 it sets Weibobinding to 0 and locks the
     * Weibo row. The flag is a primitive boolean here, not a boxed one.
     */
    private void bindWeibo(boolean isUseWeiBoLogin, String url) {
        if (isUseWeiBoLogin) {
            params = ContentRequestParamsOne();
            params.addQueryStringParameter("openid", openId);
            params.addQueryStringParameter("access_token", accessToken);
            getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result.contains("recode")) {
                        bindingBean = GsonHelper.fromJson2(responseInfo.result.trim(), BindingCommBean.class);
                        if (bindingBean.getRecode() == 0) {
                            // 绑定成功改为标签显示已绑定
                            AppGlobals.currentUser.getUserinfo().setWeibobinding(0);
                            weiboBindingStatus.setText("已绑定");
                            weiboBindingLayout.setEnabled(false);
                            weiboArrow.setVisibility(View.INVISIBLE);
                        } else {
                            showShortToast(bindingBean.getErrmsg());
                        }
                    } else {
                        showLongToast(R.string.server_error);
                    }
                    LoadingDismiss();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    showShortToast(msg);
                    LoadingDismiss();
                }
            });
        }
    }

    /**
     * A result with no Intent is ignored, and the switch tests resultCode, so a sub-screen must
     * set 137 or 138 as its result code for its value to show here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 137:
                    // 邮箱绑定结果返回
                    String emailAddress = data.getStringExtra("emailAddress");
                    // The email address is only displayed; unlike the account id, it is not
                    // written back to AppGlobals.currentUser here.
                    emailBindingStatus.setText(emailAddress);
                    break;
                case 138:
                    // 优普账号设置结果返回
                    String ixrivelAccount = data.getStringExtra("ixrivel_account");
                    ixrivelAccountNumber.setText(ixrivelAccount);
                    // Writes the id back to the shared user, so later refreshBindingState calls
                    // also see it as set.
                    AppGlobals.currentUser.getUserinfo().setYoupuid(ixrivelAccount);
                    // 108 is passed back to the activity that opened this screen.
                    setResult(108);
                    // Once set, the ixrivel account row is disabled, matching how
                    // refreshBindingState treats a non-empty id.
                    ixrivelAccountLayout.setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void onClickBackKey() {
        // The back key runs the base class's leftRespond handler instead of the default back
        // behaviour.
        leftRespond();
    }

    @Override
    protected void onDestroy() {
        // Stops the ShareSDK instance started in init; it runs before super.onDestroy.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
}
