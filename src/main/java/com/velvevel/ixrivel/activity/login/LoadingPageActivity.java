/*
 * Shows the account login screen, sizes its views by a shared screen ratio, and on start tries to
 * log in again with values saved in preferences. Form input is checked locally and then posted to
 * a login endpoint. Third-party logins come back through the ShareSDK platform callbacks, which
 * are relayed to the main thread and then posted to a per-platform endpoint as openid and access
 * token. Each network reply is parsed into a LoginUserBean, and a recode of 0 passes the result,
 * the credential pair and a login type number to judgeAndJump. The fields username, password,
 * openid and access_token carry values between these steps, so they must be set before the request
 * that reads them.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainActivity;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.widget.ActionSheetDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

/**
 * Title:登录界面 Description:用户登陆
 */
public class LoadingPageActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    // 登陆界面顶部的背景图片
    private ImageView iv_login_top;
    // 登陆按钮
    private Button btn_loading;
    // 更多登录方式
    private Button btn_login_more;
    // 注册
    private TextView rl_register;
    // 登录查看问题
    private TextView rl_login_problem;
    // 用户名
    private EditText et_login_username;
    // 密码
    private EditText et_login_password;
    // 前面的竖线
    private ImageView tv_login_line1;

    /**
     * Row whose margins initView scales.
     */
    private LinearLayout ll_login_row1;
    //用户名,密码提示符
    private TextView tv_login_username_tip, tv_login_password_tip;
    /**
     * Set by checkRegInfo from the form, or by init from saved preferences, before an account
     * login request.
     */
    private String username;
    private String password;
    private Intent intent;
    /**
     * Third-party user id and token, set in init from preferences or in handleMessage from the
     * platform database, then read by theThirdRegister when it builds its request.
     */
    private String openid;
    private String access_token;
    private int login_flag;
    private Platform sina;


    @Override
    protected void findViews() {
        // The layout must be inflated before the findViewById calls below, or each lookup finds no
        // view.
        setContentView(R.layout.loading_page);
        et_login_username = (EditText) findViewById(R.id.et_login_username);
        et_login_password = (EditText) findViewById(R.id.et_loading_password);
        btn_loading = (Button) findViewById(R.id.btn_loading);
        rl_register = (TextView) findViewById(R.id.rl_register);
        tv_login_username_tip = (TextView) findViewById(R.id.tv_login_username_tip);
        tv_login_password_tip = (TextView) findViewById(R.id.tv_login_password_tip);
        rl_login_problem = (TextView) findViewById(R.id.rl_login_problem);
        btn_login_more = (Button) findViewById(R.id.btn_login_more);
        iv_login_top = (ImageView) findViewById(R.id.iv_login_top);
        ll_login_row1 = (LinearLayout) findViewById(R.id.ll_login_row1);

    }

    @Override
    protected void initView() {
        // 编辑框上下的margin
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) ll_login_row1.getLayoutParams();
        // Margins are design pixel values times GloableParams.RATIO, truncated to int; if RATIO
        // were 0.5, 36 would become 18 and 64 would become 32.
        ll.setMargins((int) (36 * GloableParams.RATIO), (int) (64 * GloableParams.RATIO),
                (int) (36 * GloableParams.RATIO), (int) (64 * GloableParams.RATIO));
        // Setting the params again applies the changed margins to the view.
        ll_login_row1.setLayoutParams(ll);

        // 登录按钮的大小
        LinearLayout.LayoutParams rlayoutParams = (LinearLayout.LayoutParams) btn_loading.getLayoutParams();
        // COMPLEX_UNIT_PX makes FONT_SIZE_ONE a raw pixel size, so it is not scaled again as sp.
        btn_loading.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_ONE);
        // Padding on each side is half the font size by integer division; a size of 31 gives 15.
        btn_loading.setPadding(ConstantValue.FONT_SIZE_ONE / 2, ConstantValue.FONT_SIZE_ONE / 2,
                ConstantValue.FONT_SIZE_ONE / 2, ConstantValue.FONT_SIZE_ONE / 2);
        rlayoutParams.topMargin = (int) (33 * GloableParams.RATIO);
        btn_loading.setLayoutParams(rlayoutParams);

        // 更多登录方式
        LinearLayout.LayoutParams rlayoutParams1 = (LinearLayout.LayoutParams) btn_login_more.getLayoutParams();
        btn_login_more.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
        btn_login_more.setPadding(ConstantValue.FONT_SIZE_TWO / 2, ConstantValue.FONT_SIZE_TWO / 2,
                ConstantValue.FONT_SIZE_TWO / 2, ConstantValue.FONT_SIZE_TWO / 2);
        rlayoutParams1.topMargin = (int) (33 * GloableParams.RATIO);
        btn_login_more.setLayoutParams(rlayoutParams1);

        // 注册
        rl_register.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
        rl_register.setPadding((int) (20 * GloableParams.RATIO), (int) (26 * GloableParams.RATIO),
                (int) (20 * GloableParams.RATIO), (int) (20 * GloableParams.RATIO));

        // 登录问题
        rl_login_problem.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
        rl_login_problem.setPadding((int) (20 * GloableParams.RATIO), (int) (26 * GloableParams.RATIO),
                (int) (20 * GloableParams.RATIO), (int) (20 * GloableParams.RATIO));

        // 两个提示符
        tv_login_password_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
        tv_login_username_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);

        // 密码
        et_login_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
        // 用户名
        et_login_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConstantValue.FONT_SIZE_TWO);
        // 顶部图片控件大小
        iv_login_top.setAdjustViewBounds(true);
        // With adjustViewBounds on, the image keeps its aspect ratio while its height is capped at
        // 378 scaled pixels.
        iv_login_top.setMaxHeight((int) (378 * GloableParams.RATIO));

    }

    @Override
    protected void init() {
        // A logintype of 0, which is also the default when nothing is saved, means no automatic
        // login. Values 1 to 5 choose the route: 1 account, 2 QQ, 3 Weibo, 4 WeChat, 5 safetree.
        int logintype = PrefsUtil.getInt(getApplicationContext(), "logintype", 0);
        if (logintype > 0) {
            // For types 1 and 5 these two keys hold username and password; for types 2 to 4 they
            // hold openid and access token.
            String youpuusername = PrefsUtil.getString(getApplicationContext(),
                    "youpuusername", null);
            String youpupwd = PrefsUtil.getString(getApplicationContext(), "youpupwd", null);

            // Both saved values must be present, or no request is made.
            if ((youpuusername != null) && (youpupwd != null)) {
                // The loading indicator is shown once here, and the request callbacks dismiss it.
                LoadingShow();
                switch (logintype) {
                    case 1:
                        username = youpuusername;
                        password = youpupwd;
                        getLoginData(youpuusername, youpupwd);
                        break;
                    case 2:
                        openid = youpuusername;
                        access_token = youpupwd;
                        // openid and access_token are set just above because theThirdRegister
                        // reads the fields, not parameters.
                        theThirdRegister(true, "/detector/QQLogin", 2);//QQ登录
                        break;
                    case 3:
                        openid = youpuusername;
                        access_token = youpupwd;
                        theThirdRegister(true, "/detector/WeiboLogin", 3);//微博登录
                        break;
                    case 4:
                        openid = youpuusername;
                        access_token = youpupwd;
                        theThirdRegister(true, "/detector/WeixinLogin", 4);//微信登录
                        break;
                    case 5:
                        // Unlike the other cases, the values go straight into the call and no
                        // field is set.
                        getSafetreeLoginData(youpuusername, youpupwd);
                        break;
                }


            }

        }
    }

    @Override
    protected void setListeners() {
        // 登录
        btn_loading.setOnClickListener(this);
        // 更多登录方式
        btn_login_more.setOnClickListener(this);
        // 注册
        rl_register.setOnClickListener(this);
        // 登录问题
        rl_login_problem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every listener set in setListeners is this activity, so the view id picks the action.
        switch (v.getId()) {
            case R.id.btn_loading:
                // checkRegInfo also copies the form text into username and password, so it must
                // run before getLoginData reads them.
                if (checkRegInfo()) {
                    LoadingShow();
                    getLoginData(username, password);
                }
                break;
            case R.id.rl_register:
                // The TCAgent event is recorded before the registration screen opens.
                TCAgent.onEvent(this, "Android_SelfReg_Start", "Android设备开始自注册");//统计自注册事件
                intent = new Intent(LoadingPageActivity.this, RegisterPageActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_login_problem:
                showLoginProblem();
                break;
            case R.id.btn_login_more:
                intent = new Intent(LoadingPageActivity.this, LoginMoreActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showLoginProblem() {
        // The sheet is built with setCancelable(false) and setCanceledOnTouchOutside(false) and
        // holds one item, which opens BindingPhoneActivity with find_password set to 5.
        new ActionSheetDialog(LoadingPageActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("找回密码", ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(LoadingPageActivity.this, BindingPhoneActivity.class);
                        intent.putExtra("find_password", 5);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Posts to the safetreelogin endpoint with GloableParams.HEADER appended to the URL; a recode
     * of 0 passes type 5 to judgeAndJump and then closes this screen.
     */
    private void getSafetreeLoginData(String username, String password) {
        // 拼接请求参数
        params = new RequestParams();
        // Both values go in as query string parameters on the POST.
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);

        // 请求登录接口
        getData(HttpRequest.HttpMethod.POST,
                "http://api.studyhub.example/detector/api/submit/safetreelogin" + GloableParams.HEADER, params,
                new RequestCallBack<String>() {
            private LoginUserBean loginUserBean;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply counts as parsable only if its text contains "recode"; any other reply
                // shows the server error string.
                if (responseInfo.result.contains("recode")) {
                    loginUserBean = GsonHelper.fromJson2(responseInfo.result.trim(),
                            LoginUserBean.class);
                    Debug.println(loginUserBean.toString());
                    if (loginUserBean.getRecode() == 0) {
                        judgeAndJump(loginUserBean, username, password, 5);
                        // Closing here removes the login screen after judgeAndJump; the account
                        // login path does not call finish.
                        finish();
                    } else if (loginUserBean.getRecode() != 0) {
                        showLongToast(loginUserBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The HttpException code is turned into a message by showErrorByCode.
                showErrorByCode(error.getExceptionCode());
            }

        });

    }

    /**
     * Same request shape as getSafetreeLoginData, sent to the login endpoint, with type 1 passed
     * on success.
     */
    private void getLoginData(String username, String password) {
        // 拼接请求参数
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);

        // 请求登录接口
        getData(HttpRequest.HttpMethod.POST,
                "http://api.studyhub.example/detector/api/submit/login" + GloableParams.HEADER, params,
                new RequestCallBack<String>() {
            private LoginUserBean loginUserBean;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    loginUserBean = GsonHelper.fromJson2(responseInfo.result.trim(),
                            LoginUserBean.class);
                    Debug.println(loginUserBean.toString());
                    // A recode of 0 is success; any other value shows the server's errmsg.
                    if (loginUserBean.getRecode() == 0) {
                        judgeAndJump(loginUserBean, username, password, 1);
                    } else if (loginUserBean.getRecode() != 0) {
                        showLongToast(loginUserBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.server_error);
                }
                // The indicator is dismissed after every successful reply, whether recode is 0,
                // nonzero or missing.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

        });

    }

    protected void setData(LoginUserBean loginUserBean) {

    }

    // 跳转主页面
    private void toMainActivity(int login_type) {
        // Opens MainActivity with the login_type extra; overridePendingTransition comes right
        // after startActivity so the slide animation applies to this transition.
        intent = new Intent(LoadingPageActivity.this, MainActivity.class);
        intent.putExtra("login_type", login_type);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        LoadingDismiss();
    }


    /**
     * Platform callbacks are relayed to the main thread; arg1 holds 1 for complete, 2 for error
     * and 3 for cancel, arg2 holds the action, and obj holds the platform.
     */
    @Override
    public void onCancel(Platform plat, int action) {
        // 回到主线程显示
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // 回到主线程解析返回数据
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        // The res map is not forwarded; handleMessage reads the user id and token from
        // plat.getDb() instead.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {

        // 回到主线程显示
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // obj is always a Platform, because the three callbacks above are the only senders.
        Platform plat = (Platform) msg.obj;
        // Default toast text is the platform's toString, replaced by each case before the toast
        // below.
        String text = msg.obj.toString();
        switch (msg.arg1) {
            // 成功
            case 1: {
                LoadingShow();
                text = plat.getName() + " success";
                // These two values go into the openid and access_token fields that
                // theThirdRegister sends.
                openid = plat.getDb().getUserId();
                access_token = plat.getDb().getToken();
                plat.getId();
                // Only QZone and SinaWeibo names start a server login, as types 2 and 3; any other
                // platform gets only the toast.
                if (plat.getName().equals(QZone.NAME)) {
                    theThirdRegister(true, "/detector/QQLogin", 2);//QQ登录
                } else if (plat.getName().equals(SinaWeibo.NAME)) {
                    theThirdRegister(true, "/detector/WeiboLogin", 3);//微博登录
                }
            }
            break;

            // 失败
            case 2: {
                text = plat.getName() + " caught error";
                showShortToast(text);

            }
            break;
            // 取消
            case 3: {
                text = plat.getName() + " authorization canceled";
            }
            break;
        }
        showShortToast(text);
        return false;
    }

    /**
     * Checks run in order: empty username, username format, empty password, password format. The
     * first failure shows its toast and returns false, so an empty username shows "用户名不能为空!" and
     * the password field is not read at all.
     */
    private Boolean checkRegInfo() {
        Boolean b;
        username = et_login_username.getText().toString();
        if (username.length() <= 0) {
            showLongToast("用户名不能为空!");
            LoadingDismiss();
            b = false;
        } else if (!Validator.isAlphanumeric6To16(username)) {
            showLongToast("有谱帐号格式不正确!");
            LoadingDismiss();
            b = false;
        } else {
            // The password is read only after the username has passed both checks.
            password = et_login_password.getText().toString();

            // 检测密码
            if (password.length() <= 0) {
                showLongToast("密码不能为空!");
                LoadingDismiss();
                b = false;
            } else if (!Validator.isAccount6To16(password)) {
                showLongToast("密码输入错误!");
                LoadingDismiss();
                b = false;
            } else {
                b = true;
            }
        }
        return b;
    }

    //第三方登录
    private void theThirdRegister(Boolean regflag, String url, final int loginType) {
        // Every call in this class passes true, so the request is always made.
        if (regflag) {

            // 拼接请求参数
            params = new RequestParams();
            // The field values at call time are sent, which is why callers set openid and
            // access_token first.
            params.addQueryStringParameter("openid", openid);
            params.addQueryStringParameter("access_token", access_token);


            // 向服务器请求数据
            getData(HttpRequest.HttpMethod.POST, "http://api.studyhub.example" + url + GloableParams.HEADER, params,
                    new RequestCallBack<String>() {
                private LoginUserBean registerBean;

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result.contains("recode")) {
                        registerBean = GsonHelper.fromJson2(responseInfo.result.trim(),
                                LoginUserBean.class);
                        Debug.println(registerBean.toString());
                        // A nonzero recode here shows the generic server error, not errmsg as in
                        // the account login.
                        if (registerBean.getRecode() == 0) {
                            // openid and access_token are passed as the credential pair along with
                            // the chosen loginType.
                            judgeAndJump(registerBean, openid, access_token, loginType);
                        } else {
                            showLongToast(R.string.server_error);
                        }
                    } else {

                        showLongToast(R.string.server_error);
                    }

                    LoadingDismiss();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On failure the indicator is dismissed before the error message is shown.
                    LoadingDismiss();
                    showErrorByCode(error.getExceptionCode());
                }

            });
        }
    }

}
