/*
 * Drives the login screen. It can restore a saved login on start, sign in with a typed username
 * and password, or authorize through the QZone, Wechat or SinaWeibo platforms via ShareSDK and
 * then send the platform's user id and token to the server. init reads the saved login type and
 * credentials from shared preferences and starts the matching request, while onClick starts the
 * manual and platform flows. Platform outcomes arrive in onComplete, onError or onCancel, pass
 * through UIHandler to handleMessage, and a success there calls theThirdRegister. Each request
 * puts a new RequestParams in the inherited params field, and a reply with recode 0 goes to
 * judgeAndJump with a login type from 1 to 5.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonUtil;
import com.velvevel.ixrivel.util.RegexpUtil;
import com.velvevel.ixrivel.util.SharedPreferencesUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 登陆的主类
 */

public class LoginPageActivity extends BaseActivity implements PlatformActionListener,Handler.Callback {

    @Bind(R.id.ll_input_username_login)
    LinearLayout ll_input_username_login;
    @Bind(R.id.rl_input_username_login)
    RelativeLayout rl_input_username_login;
    @Bind(R.id.iv_login_username_login)
    ImageView iv_login_username_login;
    @Bind(R.id.et_input_username_photo_login)
    EditText et_input_username_photo_login;
    @Bind(R.id.ll_input_password_login)
    LinearLayout ll_input_password_login;
    @Bind(R.id.rl_input_password_login)
    RelativeLayout rl_input_password_login;
    @Bind(R.id.iv_input_password_login)
    ImageView iv_input_password_login;
    @Bind(R.id.et_input_password_login)
    EditText et_input_password_login;
    @Bind(R.id.tv_login_login)
    TextView tv_login_login;
    @Bind(R.id.tv_forget_password_login)
    TextView tv_forget_password_login;
    @Bind(R.id.ll_top_part_login)
    LinearLayout ll_top_part_login;
    @Bind(R.id.tv_other_login)
    TextView tv_other_login;
    @Bind(R.id.ll_bottom_part_login)
    LinearLayout ll_bottom_part_login;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_weixin_login)
    ImageView iv_weixin_login;
    @Bind(R.id.iv_weibo_login)
    ImageView iv_weibo_login;
    /**
     * Filled by checkRegInfo from the two EditTexts, or by init from the saved credentials for
     * login type 1, before getLoginData is called with them.
     */
    private String username,password;
    /**
     * Set only by init for saved login types 2 to 4 and read by the three-argument
     * theThirdRegister. The platform flow passes its own id and token and leaves these fields
     * untouched.
     */
    private String openid, access_token;

    @Override
    protected void findViews() {
        // The layout has to contain every id the view binder looks up, because a missing view
        // makes binding fail.
        setContentView(R.layout.activity_login_page_new);
    }

    @Override
    protected void init() {
        // A stored value of 0, which is also the default when nothing is saved, skips auto-login.
        // Type 1 is the account login, and 2, 3 and 4 are QZone, SinaWeibo and Wechat, where the
        // stored pair is read as openid and token. Type 5 is the Safetree login.
        int beforelogintype = SharedPreferencesUtil.getIntData(getApplicationContext(), "logintype", 0);
        if(beforelogintype>0){
            String userparam = SharedPreferencesUtil.getStringData(getApplicationContext(),"youpuusername",null);
            String pwdparam = SharedPreferencesUtil.getStringData(getApplicationContext(),"youpupwd",null);
            // The same two keys hold either a username and password or an openid and token,
            // depending on the type. If either one is null, no request starts and the screen waits
            // for manual login.
            if(userparam!=null&&pwdparam!=null){
                LoadingShow();
                switch (beforelogintype){
                    case 1://有谱账号
                        username = userparam;
                        password = pwdparam;
                        getLoginData(userparam, pwdparam);
                        break;
                    case 2://QQ
                        openid = userparam;
                        access_token = pwdparam;
                        // Uses the three-argument overload, which reads the openid and
                        // access_token fields assigned just above.
                        theThirdRegister(true,"/detector/QQLogin",2);
                        break;
                    case 3://weibo
                        openid = userparam;
                        access_token = pwdparam;
                        theThirdRegister(true,"/detector/WeiboLogin",3);
                        break;
                    case 4://weixin
                        openid = userparam;
                        access_token = pwdparam;
                        theThirdRegister(true,"/detector/WeixinLogin",4);
                        break;
                    case 5://安全树
                        // Unlike the other types, this passes the stored pair straight through and
                        // leaves the username and password fields unset.
                        getSafetreeLoginData(userparam,pwdparam);
                        break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.bt_login));


        // initView resizes views that the binder assigned, so it relies on binding having run. It
        // uses setdp and setTextSize, which are not declared in this class.
        ll_top_part_login.setPadding(setdp(15),setdp(30),setdp(15),0);//整个顶部部分

        // This cast holds only while the view's parent in the layout is a LinearLayout. The same
        // applies to each cast below, and changing a parent's type in the layout would make it
        // throw here.
        LinearLayout.LayoutParams ll_input_username_login_lp =(LinearLayout.LayoutParams) ll_input_username_login.getLayoutParams();
        ll_input_username_login_lp.height = setdp(50);
        // Setting the params back makes the view lay out again with the new height; changing the
        // returned object alone does not request that.
        ll_input_username_login.setLayoutParams(ll_input_username_login_lp);//输入用户名

        LinearLayout.LayoutParams rl_input_username_login_lp =(LinearLayout.LayoutParams) rl_input_username_login.getLayoutParams();
        rl_input_username_login_lp.width = setdp(60);
        rl_input_username_login.setLayoutParams(rl_input_username_login_lp);//输入用户名头像

        iv_login_username_login.setMaxHeight(setdp(25));//输入用户名头像图标

        setTextSize(et_input_username_photo_login,3);//输入用户名EditText

        LinearLayout.LayoutParams ll_input_password_login_lp =(LinearLayout.LayoutParams) ll_input_password_login.getLayoutParams();
        ll_input_password_login_lp.height = setdp(50);
        ll_input_password_login.setLayoutParams(ll_input_password_login_lp);//输入密码

        LinearLayout.LayoutParams rl_input_password_login_lp =(LinearLayout.LayoutParams) rl_input_password_login.getLayoutParams();
        rl_input_password_login_lp.width = setdp(60);
        rl_input_password_login.setLayoutParams(rl_input_password_login_lp);//输入密码图标

        iv_input_password_login.setMaxHeight(setdp(25));//输入密码图标

        setTextSize(et_input_password_login,3);//输入密码EditText

        // The login button gets its height and both vertical margins in a single params update.
        LinearLayout.LayoutParams tv_login_login_lp =(LinearLayout.LayoutParams) tv_login_login.getLayoutParams();
        tv_login_login_lp.height = setdp(50);
        tv_login_login_lp.topMargin = setdp(45);
        tv_login_login_lp.bottomMargin = setdp(10);
        tv_login_login.setLayoutParams(tv_login_login_lp);

        setTextSize(tv_login_login,1);

        setTextSize(tv_forget_password_login,3);//忘记密码


        LinearLayout.LayoutParams ll_bottom_part_login_lp =(LinearLayout.LayoutParams) ll_bottom_part_login.getLayoutParams();
        ll_bottom_part_login_lp.bottomMargin = setdp(25);
        ll_bottom_part_login_lp.width = setdp(250);
        ll_bottom_part_login.setLayoutParams(ll_bottom_part_login_lp);//整个底部部分

        setTextSize(tv_other_login,3);//使用其他方式登陆
        tv_other_login.setPadding(setdp(5),0,setdp(5),0);

        iv_qq_login.setMaxHeight(setdp(50));//qq登陆
        iv_weixin_login.setMaxHeight(setdp(50));//微信登陆
        iv_weibo_login.setMaxHeight(setdp(50));//微博登陆
    }

    @Override
    protected void setListeners() {
        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        tv_forget_password_login.setOnClickListener(this);
        tv_login_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        iv_weixin_login.setOnClickListener(this);
        iv_weibo_login.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_login:
                //账号密码登陆
                if(checkRegInfo()){
                    LoadingShow();
                    getLoginData(username, password);
                }
                break;
            case R.id.tv_forget_password_login:
                //忘记密码

                Intent intent0 = new Intent(LoginPageActivity.this, BindPhoneActivity.class);
                // The target screen receives the value 5 under the key find_password, and its
                // meaning is decided there.
                intent0.putExtra("find_password",5);
                startActivity(intent0);
                overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                break;
            case R.id.iv_qq_login:
                //QQ登陆
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(this);
                qzone.authorize();
                break;
            case R.id.iv_weixin_login:
                //微信登陆
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.authorize();
                break;
            case R.id.iv_weibo_login:
                //微博登陆
                Platform sina = ShareSDK.getPlatform(LoginPageActivity.this,SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                // SSOSetting is applied to this platform only. removeCookieOnAuthorize is called
                // on ShareSDK itself rather than on the platform, and it runs after authorize has
                // been started.
                sina.SSOSetting(true);
                sina.authorize();
                ShareSDK.removeCookieOnAuthorize(true);
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void leftRespond() {
        // overridePendingTransition comes right after finish so the back animation applies to this
        // exit.
        finish();
        overridePendingTransition(R.anim.back_enter,R.anim.back_exit);
    }

    /**
     * 登录网络方法
     */
    private void getLoginData(final String username, final String password) {
        // Username and password go as query string parameters even though the method is POST, and
        // GloableParams.HEADER is appended to the path.
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);

        getData(HttpRequest.HttpMethod.POST, "http://api.studyhub.example/detector/api/submit/login" + GloableParams.HEADER, params, new RequestCallBack<String>() {

            private LoginUserBean loginUserBean;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that lacks the text recode counts as a server error and is not parsed.
                // Otherwise the trimmed body is parsed into LoginUserBean, where a recode of 0
                // means success and any other value shows the server's errmsg.
                if (responseInfo.result.contains("recode")) {
                    loginUserBean = GsonUtil.jsonToBean(responseInfo.result.trim(), LoginUserBean.class);
                    Debug.println(loginUserBean.toString());
                    if (loginUserBean.getRecode() == 0) {//登录成功
                        //判断身份并跳转
                        judgeAndJump(loginUserBean, username, password,1);
                    } else {
                        showLongToast(loginUserBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.server_error);
                }
                // Runs for every reply that reaches onSuccess, whatever its recode, which closes
                // the loading view shown by onClick or init.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure is reported through showErrorByCode using the exception's
                // code.
                showErrorByCode(error.getExceptionCode());
            }
        });
    }

    /**
     * 第三方注册的方法
     * Boolean regflag,检测注册成功失败的标记
     *
     * @param url       网络端的地址
     */

    private void theThirdRegister(Boolean regflag, final String url, final int loginType) {
        // No request is sent when regflag is false, and every caller of this overload passes true.
        if (regflag) {
            params = new RequestParams();
            // Sends the openid and access_token fields, so init must assign them before calling
            // this.
            params.addQueryStringParameter("openid", openid);
            params.addQueryStringParameter("access_token", access_token);

            getData(HttpRequest.HttpMethod.POST, "http://api.studyhub.example" + url + GloableParams.HEADER, params, new RequestCallBack<String>() {
                private LoginUserBean registerBean;

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Unlike the account login, a nonzero recode here shows the generic server
                    // error rather than the server's errmsg.
                    if (responseInfo.result.contains("recode")) {//返回的数据包含recode
                        registerBean = GsonUtil.jsonToBean(responseInfo.result.trim(), LoginUserBean.class);
                        Debug.println(registerBean.toString());
                        if (registerBean.getRecode() == 0) {//创建用户成功
                            //判断身份并跳转
                            judgeAndJump(registerBean, openid,access_token,loginType);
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
                    // Here the loading view is closed before the error is shown.
                    LoadingDismiss();
                    showErrorByCode(error.getExceptionCode());
                }
            });
        }
    }


    /**
     * 安全树登录网络方法
     */
    private void getSafetreeLoginData(final String username, final String password) {
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);

        // Same request shape as the account login, with the stored pair sent as username and
        // password to the Safetree endpoint.
        getData(HttpRequest.HttpMethod.POST, "http://api.studyhub.example/detector/api/submit/safetreelogin" + GloableParams.HEADER, params, new RequestCallBack<String>() {

            private LoginUserBean loginUserBean;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    loginUserBean = GsonUtil.jsonToBean(responseInfo.result.trim(), LoginUserBean.class);
                    Debug.println(loginUserBean.toString());
                    if (loginUserBean.getRecode() == 0) {//登录成功
                        //判断身份并跳转
                        judgeAndJump(loginUserBean, username, password,5);
                        finish();
                    } else {
                        showLongToast(loginUserBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }
        });
    }


    /**
     * 验证登陆信息
     *
     * @return
     */
    private Boolean checkRegInfo() {
        // Checks run in order and stop at the first failure: empty username,
        // RegexpUtil.checkLoginName, empty password, then RegexpUtil.isCorrectUserPwd. The
        // password field is read only after the username passes, so a username failure leaves
        // password with its previous value. Each failure shows a toast, calls LoadingDismiss and
        // returns false.
        Boolean flag = true;

        username = et_input_username_photo_login.getText().toString();
        if (username.length()<=0) {
            showLongToast("用户名不能为空!");
            LoadingDismiss();
            flag = false;
        }else if (!RegexpUtil.checkLoginName(username)) {
            showLongToast("有谱帐号格式不正确!");
            LoadingDismiss();
            flag = false;
        } else {
            password = et_input_password_login.getText().toString();
            if (password.length()<=0) {
                showLongToast("密码不能为空!");
                LoadingDismiss();
                flag = false;
            } else if (!RegexpUtil.isCorrectUserPwd(password)) {
                showLongToast("密码输入错误!");
                LoadingDismiss();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 第三方登陆授权回调!!!!!!!!!!
     * @param plat
     * @param action
     */

    @Override
    public void onCancel(Platform plat, int action) {
        // arg1 codes the outcome for handleMessage (1 complete, 2 error, 3 cancel), arg2 carries
        // the action and obj the platform. UIHandler.sendMessage hands the message to this
        // activity's handleMessage, where the UI work is done.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // The res map is not forwarded. handleMessage reads the user id and token from the
        // platform's own database instead.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Message msg = new Message();
        // The Throwable is dropped, so only the platform and action reach handleMessage, which
        // shows a generic error text.
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each of the three callbacks puts a Platform in obj. text starts as its toString and is
        // replaced in each known case, so only an unknown arg1 would show that raw string.
        Platform plat = (Platform) msg.obj;
        String text = msg.obj.toString();
        switch (msg.arg1) {
            case 1: {
                // 成功
                LoadingShow();
                text = plat.getName() + " success";
                // After a completed authorization, the user id and token stored by the platform
                // become the openid and access_token sent to the server. These locals shadow the
                // fields of the same names.
                String openid = plat.getDb().getUserId();
                String access_token = plat.getDb().getToken();
                plat.getId();
                // The platform name picks the endpoint and login type: QZone 2, SinaWeibo 3 and
                // Wechat 4, the same numbers init uses.
                if (plat.getName().equals(QZone.NAME)) {//QQ登陆
                    theThirdRegister(true,"/detector/QQLogin",2,openid,access_token);
                } else if(plat.getName().equals(SinaWeibo.NAME)) {//微博登陆
                    theThirdRegister(true,"/detector/WeiboLogin",3,openid,access_token);
                }else if (plat.getName().equals(Wechat.NAME)){//微信登陆
                    theThirdRegister(true,"/detector/WeixinLogin",4,openid,access_token);
                }

            } break;
            case 2: {
                // 失败
                text = plat.getName() + " caught error";
            } break;
            case 3: {
                // 取消
                text = plat.getName() + " authorization canceled";
            } break;
        }
        // A toast is shown for every outcome, a success included, before any server reply arrives.
        showShortToast(text);
        // Returning false reports the message as not handled to the Handler.Callback caller.
        return false;
    }
    /**
     * Sends the same request as the three-argument overload, but the id and token arrive as
     * parameters from handleMessage. A platform login therefore never changes the fields that init
     * sets.
     */
    private void theThirdRegister(Boolean regflag, final String url, final int loginType,final String openid,final String access_token ) {
        if (regflag) {
            params = new RequestParams();
            params.addQueryStringParameter("openid", openid);
            params.addQueryStringParameter("access_token", access_token);

            getData(HttpRequest.HttpMethod.POST, "http://api.studyhub.example" + url + GloableParams.HEADER, params, new RequestCallBack<String>() {
                private LoginUserBean registerBean;

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result.contains("recode")) {//返回的数据包含recode
                        registerBean = GsonUtil.jsonToBean(responseInfo.result.trim(), LoginUserBean.class);
                        Debug.println(registerBean.toString());
                        if (registerBean.getRecode() == 0) {//创建用户成功
                            //判断身份并跳转
                            judgeAndJump(registerBean, openid,access_token,loginType);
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
                    LoadingDismiss();
                    showErrorByCode(error.getExceptionCode());
                }
            });
        }
    }
}
