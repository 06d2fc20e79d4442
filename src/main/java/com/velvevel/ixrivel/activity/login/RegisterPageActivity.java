/*
 * Runs the self-registration screen: it lays out three input fields and a next button, checks the
 * entered username and passwords, and posts them to the register endpoint. Clicking next hides the
 * keyboard, then validateInput copies the field texts into the username, password and
 * confirmPassword fields. getRegister reads those fields to build the request, so it must only
 * follow a successful validation. A response whose recode is 0 stores the credentials, session id
 * and user id in AppGlobals and moves on to BindPhoneActivity; other codes show the server's
 * message. The back arrow and the back key both return to StartPageActivity.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.RegisterBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

/**
 * 注册页面
 *
 */
public class RegisterPageActivity extends BaseActivity {

    /**
     * Filled by validateInput and read by getRegister; they hold the last validated input, not the
     * live field text.
     */
    private String username, password, confirmPassword;
    @Bind(R.id.et_input_username_register)
    EditText et_input_username_register;
    @Bind(R.id.et_input_password_register)
    EditText et_input_password_register;
    @Bind(R.id.et_input_password_again_register)
    EditText et_input_password_again_register;
    @Bind(R.id.tv_next_register)
    TextView tv_next_register;
    @Bind(R.id.ll_content_register)
    LinearLayout ll_content_register;

    @Override
    protected void findViews() {

        setContentView(R.layout.activity_register_new);
    }

    @Override
    protected void init() {
        AppGlobals.registerType = 1;
        setLeftImage(R.drawable.back_white);//设置带箭头的返回键
        setLeft(0, "");

        setTitle(0, "注册");//设置标题
        // Replaces the value set above with the ChoiceIdentity extra from the launching intent, or
        // 1 when the extra is absent. getRegister sends this value as the type parameter.
        AppGlobals.registerType = getIntent().getIntExtra("ChoiceIdentity", 1);
    }

    @Override
    protected void initView() {

        setTitle(0, getResources().getString(R.string.register_new));

        ll_content_register.setPadding(setdp(15), setdp(30), setdp(15), 0);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et_input_username_register.getLayoutParams();
        layoutParams.height = setdp(50);
        et_input_username_register.setLayoutParams(layoutParams);
        et_input_username_register.setPadding(setdp(15), 0, 0, 0);
        Drawable drawable = getResources().getDrawable(R.drawable.login_username_new);
        // Height is fixed at 25 and width keeps the drawable's aspect ratio. For a minimum size of
        // 40 by 50, 25 times 0.8 gives 20, so the bounds become setdp(20) by setdp(25). The
        // product is truncated to int before setdp converts it.
        drawable.setBounds(0, 0, setdp((int) (25f * (float) ((float) drawable.getMinimumWidth() / drawable.getMinimumHeight()))), setdp(25));
        et_input_username_register.setCompoundDrawables(drawable, null, null, null);
        et_input_username_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_username_register, 2);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) et_input_password_register.getLayoutParams();
        layoutParams2.height = setdp(50);
        // Only the second and third rows get a top margin, which spaces them from the row above;
        // the first row sits below the container's top padding.
        layoutParams2.topMargin = setdp(15);
        et_input_password_register.setLayoutParams(layoutParams2);
        et_input_password_register.setPadding(setdp(15), 0, 0, 0);
        Drawable drawable2 = getResources().getDrawable(R.drawable.login_password_new);
        drawable2.setBounds(0, 0, setdp((int) (25f * (float) ((float) drawable2.getMinimumWidth() / drawable2.getMinimumHeight()))), setdp(25));
        et_input_password_register.setCompoundDrawables(drawable2, null, null, null);
        et_input_password_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_password_register, 2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) et_input_password_again_register.getLayoutParams();
        layoutParams3.height = setdp(50);
        layoutParams3.topMargin = setdp(15);
        et_input_password_again_register.setLayoutParams(layoutParams3);
        et_input_password_again_register.setPadding(setdp(15), 0, 0, 0);
        // The confirmation field reuses the password icon.
        Drawable drawable3 = getResources().getDrawable(R.drawable.login_password_new);
        drawable3.setBounds(0, 0, setdp((int) (25f * (float) ((float) drawable3.getMinimumWidth() / drawable3.getMinimumHeight()))), setdp(25));
        et_input_password_again_register.setCompoundDrawables(drawable3, null, null, null);
        et_input_password_again_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_password_again_register, 2);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tv_next_register.getLayoutParams();
        layoutParams4.height = setdp(50);
        layoutParams4.topMargin = setdp(40);
        tv_next_register.setLayoutParams(layoutParams4);
        setTextSize(tv_next_register, 1);

    }


    @Override
    protected void setListeners() {

        tv_next_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_register: // 下一步
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getCurrentFocus() can return null when no view holds focus, so the keyboard is
                // hidden only when a focused view exists.
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // 验证输入内容
                if (validateInput()) {
                    // Runs only when validation passed, so the values it sends are the ones just
                    // read from the fields.
                    getRegister();
                }

                break;
        }
    }


    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void leftRespond() {

        Intent intent = new Intent(mActivity, StartPageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing StartPageActivity in the task is kept.
        // Activities above it, this one included, are finished, and it receives onNewIntent rather
        // than being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);

    }

    /**
     * 验证输入
     *
     * @return true false
     */
    private Boolean validateInput() {


        username = et_input_username_register.getText().toString();

        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time. The empty check comes before the format check so a blank name gets its own
        // message.
        if (username.length() <= 0) {
            ToastUtil.showToast(this, "用户名不能为空");
            return false;
        }

        if (!Validator.isUsername(username)) {
            ToastUtil.showToastRes(this, R.string.username_rule);
            return false;
        }

        // The password is read only after the username passes, so on a username error the password
        // field keeps its earlier value.
        password = et_input_password_register.getText().toString();

        if (password.length() <= 0) {
            ToastUtil.showToast(this, "密码不能为空！");
            return false;
        }

        if (!Validator.isAccount6To16(password)) {
            ToastUtil.showToastRes(this, R.string.pwd_rule);
            return false;
        }

        confirmPassword = et_input_password_again_register.getText().toString();
        // The comparison is exact, with no trimming: a trailing space in either field makes them
        // differ and stops registration.
        if (!confirmPassword.equals(password)) {
            ToastUtil.showToast(this, "密码不一样哦,请正确输入！");
            return false;
        }
        return true;
    }

    public void getRegister() {

        // 传递的参数值
        params = new RequestParams();
        // All three values travel as query string parameters even though the request method is
        // POST.
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("type", AppGlobals.registerType + "");
        /**
         * 发送请求
         */
         getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/register" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            // Holds the response parsed by the latest onSuccess call.
            private RegisterBean registerBean ;
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without the text recode is treated as a server error and is not parsed; a
                // body that contains it is parsed into RegisterBean.
                if (responseInfo.result.contains("recode")) {
                    registerBean = GsonHelper.fromJson2(responseInfo.result.trim(), RegisterBean.class);
                    // A recode of 0 means success; any other value shows errmsg from the response.
                    if (registerBean.getRecode() == 0) {
                        // 注册成功

                        AppGlobals.userName =username;
                        // The password is stored in password.
                        AppGlobals.password = password;
                        onRegisterSuccess(registerBean);

                    } else {
                        // 注册失败
                        ToastUtil.showToast(RegisterPageActivity.this, registerBean.getErrmsg());
                    }
                } else {
                    ToastUtil.showToastRes(RegisterPageActivity.this, R.string.server_error);

                }
                // The loading indicator is dismissed after every branch of onSuccess, including
                // the server error case.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
               // Failures go to showErrorByCode with the exception code from xUtils.
               showErrorByCode(error.getExceptionCode());
            }
        });
    }

    /**
     * 注册成功
     */
    protected void onRegisterSuccess(RegisterBean registerBen) {
        // The session id and user id are set in AppGlobals before BindPhoneActivity starts.
        AppGlobals.sessionId=registerBen.getSessionid();
        AppGlobals.userId=registerBen.getUid();
        Intent intent = new Intent();
        // Records an analytics event for a completed self-registration.
        TCAgent.onEvent(this, "Android_SelfReg_Student_Success", "Android学生自注册账户创建成功");
        intent.setClass(RegisterPageActivity.this, BindPhoneActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }
}
