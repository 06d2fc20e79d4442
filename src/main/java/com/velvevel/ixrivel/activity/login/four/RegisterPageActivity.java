/*
 * Collects a username, a password and a password confirmation, checks them locally, and posts them
 * with the chosen identity type to a register endpoint. On success it stores the returned session
 * and user ids in GloableParams and moves on to BindPhoneActivity. init takes the identity from
 * the launching Intent, initView sizes and decorates the bound fields, and a click on the next
 * button runs checkRegInfo and then getRegister. checkRegInfo fills the username and password
 * fields that getRegister and its callback later read, so a request must only follow a successful
 * check.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.RegisterBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonUtil;
import com.velvevel.ixrivel.util.RegexpUtil;
import com.velvevel.ixrivel.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

public class RegisterPageActivity extends BaseActivity {

    @Bind(R.id.et_input_username_register)//用户名
            EditText et_input_username_register;
    @Bind(R.id.et_input_password_register)//密码
            EditText et_input_password_register;
    @Bind(R.id.et_input_password_again_register)//确认密码
            EditText et_input_password_again_register;
    @Bind(R.id.tv_next_register)
    TextView tv_next_register;//下一步
    @Bind(R.id.ll_content_register)
    LinearLayout ll_content_register;

    /**
     * Filled by checkRegInfo and read by getRegister's request and its success callback. password
     * is only read once the username passes, so a failed check can leave an older password here.
     */
    private String username, password, passwordtwo;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_register_new);
    }

    @Override
    protected void init() {
        GloableParams.USER_TYPE = 1;
        this.setTitle(0, "注册");
        // USER_TYPE ends up as the ChoiceIdentity extra, or 1 when the launching Intent carries
        // none. setData later treats 1 as student and 2 as parent.
        GloableParams.USER_TYPE = getIntent().getIntExtra("ChoiceIdentity", 1);//选择身份,学生或家长
    }


    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.register_new));//标题
        // Outer padding is 15 on the left and right and 30 on top, each passed through setdp, with
        // no bottom padding.
        ll_content_register.setPadding(setdp(15), setdp(30), setdp(15), 0);//布局边距
        //用户名
        LinearLayout.LayoutParams mNumUsernameParams = (LinearLayout.LayoutParams) et_input_username_register.getLayoutParams();
        mNumUsernameParams.height = setdp(50);
        et_input_username_register.setLayoutParams(mNumUsernameParams);
        et_input_username_register.setPadding(setdp(15), 0, 0, 0);
        Drawable drawableUserName = getResources().getDrawable(R.drawable.login_username_new);
        // Keeps the icon's aspect ratio at a fixed height of 25. A drawable with a minimum size of
        // 40 by 50 gives 0.8, so its bounds become setdp(20) wide by setdp(25) high. This needs a
        // nonzero minimum height.
        float dwWidthAH = (float) drawableUserName.getMinimumWidth()
                / (float) drawableUserName.getMinimumHeight();
        drawableUserName.setBounds(0, 0, setdp((int) (25 * dwWidthAH)),
                setdp(25));
        // setCompoundDrawables uses the bounds already set on the drawable, so setBounds has to
        // come before this call.
        et_input_username_register.setCompoundDrawables(drawableUserName, null,
                null, null);
        et_input_username_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_username_register, 2);


        //密码
        LinearLayout.LayoutParams mNumPasswordParams = (LinearLayout.LayoutParams) et_input_password_register.getLayoutParams();
        mNumPasswordParams.height = setdp(50);
        mNumPasswordParams.topMargin = setdp(15);
        et_input_password_register.setLayoutParams(mNumPasswordParams);

        et_input_password_register.setPadding(setdp(15), 0, 0, 0);
        Drawable drawablePassWord = getResources().getDrawable(R.drawable.login_password_new);
        // Same width-to-height computation as for the username icon, applied to the password
        // drawable.
        float dwWidth = (float) drawablePassWord.getMinimumWidth()
                / (float) drawablePassWord.getMinimumHeight();
        drawablePassWord.setBounds(0, 0, setdp((int) (25 * dwWidth)),
                setdp(25));
        et_input_password_register.setCompoundDrawables(drawablePassWord, null,
                null, null);
        et_input_password_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_password_register, 2);

        //确认密码
        LinearLayout.LayoutParams mNumPasswordAgainParams = (LinearLayout.LayoutParams) et_input_password_again_register.getLayoutParams();
        mNumPasswordAgainParams.height = setdp(50);
        mNumPasswordAgainParams.topMargin = setdp(15);
        et_input_password_again_register.setLayoutParams(mNumPasswordAgainParams);

        et_input_password_again_register.setPadding(setdp(15), 0, 0, 0);
        Drawable drawablePassWordAgain = getResources().getDrawable(R.drawable.login_password_new);
        float dwWidth2 = (float) drawablePassWordAgain.getMinimumWidth()
                / (float) drawablePassWordAgain.getMinimumHeight();
        drawablePassWordAgain.setBounds(0, 0, setdp((int) (25 * dwWidth2)),
                setdp(25));
        et_input_password_again_register.setCompoundDrawables(drawablePassWordAgain, null,
                null, null);
        et_input_password_again_register.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_password_again_register, 2);

        //下一步
        LinearLayout.LayoutParams mNumTextEIDParams = (LinearLayout.LayoutParams) tv_next_register.getLayoutParams();
        mNumTextEIDParams.height = setdp(50);
        // The next button gets a top margin of 40, against 15 between the input fields.
        mNumTextEIDParams.topMargin = setdp(40);
        tv_next_register.setLayoutParams(mNumTextEIDParams);
        setTextSize(tv_next_register, 1);
    }

    @Override
    protected void setListeners() {
        // The activity itself is the click listener, and onClick dispatches on the view id.
        tv_next_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_register:
                // Hides the keyboard of whichever view holds focus. getCurrentFocus can return
                // null when no view has focus, hence the check.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = this.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The registration request only goes out when every local check passes. A failed
                // check has already shown its own toast.
                if (checkRegInfo()) {
                    getRegister();
                }
                break;
        }
    }


    //返回键监听
    @Override
    public void onClickBackKey() {
        // The back key behaves the same as the title's back action.
        leftRespond();
    }

    /**
     * 实现返回监听
     */
    @Override
    public void leftRespond() {
        // overridePendingTransition follows finish, so the back animations apply to this activity
        // closing.
        finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    // 校验注册信息
    private Boolean checkRegInfo() {
        // Checks run in order: an empty username, the username format, an empty password, the
        // password format, then whether the confirmation matches. The first failure shows its
        // toast and returns false.
        username = et_input_username_register.getText().toString();

        if (username.length() <= 0) {
            ToastUtils.showShortToast(this, "用户名不能为空");
            return false;
        }
        // A non-empty name must still pass RegexpUtil.isCorrectUserName.
        if (!RegexpUtil.isCorrectUserName(username)) {
            ToastUtils.showShortToast(this, "用户名格式不正确");
            return false;
        }
        password = et_input_password_register.getText().toString();
        if (password.length() <= 0) {
            ToastUtils.showShortToast(this, "密码不能为空！");
            return false;
        }
        if (!RegexpUtil.isCorrectUserPwd(password)) {
            ToastUtils.showShortToast(this, "密码格式输入错误！");
            return false;
        }
        passwordtwo = et_input_password_again_register.getText().toString();
        // An exact, case-sensitive comparison. An empty confirmation fails here, because password
        // is already known to be non-empty.
        if (!passwordtwo.equals(password)) {
            ToastUtils.showShortToast(this, "密码不一样哦,请正确输入！");
            return false;
        }

        return true;
    }

    /**
     * 获取注册
     */
    public void getRegister() {
        // A fresh RequestParams is built on each call, so query parameters from an earlier attempt
        // are not added again.
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password", password);
        // The type is sent as a decimal string, for example "1" for the default.
        params.addQueryStringParameter("type", GloableParams.USER_TYPE + "");
        // The endpoint path is suffixed with GloableParams.HEADER, and the credentials travel as
        // query-string parameters on this POST.
        getData(HttpRequest.HttpMethod.POST, "http://api.learning-app.example/detector/api/submit/register" + GloableParams.HEADER, params, new RequestCallBack<String>() {
            private RegisterBean bean;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // contains is a plain substring test. A body without the text recode anywhere is
                // reported as a server error without being parsed.
                if (responseInfo.result.contains("recode")) {
                    bean = (RegisterBean) GsonUtil.jsonToBean(responseInfo.result.trim(), RegisterBean.class);//注册返回数据
                    Debug.println("-------------------" + bean.toString());
                    // A recode of 0 means success. Any other value shows the errmsg from the same
                    // response.
                    if (bean.getRecode() == 0) { //成功注册
                        // The username and password are kept in GloableParams before setData moves
                        // on to the next screen.
                        GloableParams.USERNAME = username;
                        // 密码保存到内存
                        GloableParams.LOGIN_PWD = password;
                        setData(bean);
                    } else {
                        ToastUtils.showShortToast(RegisterPageActivity.this, bean.getErrmsg());
                    }
                } else {
                    ToastUtils.showShortToast(RegisterPageActivity.this, R.string.server_error);
                }
                // Runs after every branch of onSuccess, whether it succeeded, was rejected or
                // could not be parsed.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The exception code from the HTTP layer is handed to showErrorByCode.
                showErrorByCode(error.getExceptionCode());
            }
        });
    }

    /**
     * 注册成功数据赋值
     *
     * @param registerBean
     */
    protected void setData(RegisterBean registerBean) {

        // The session id and uid from the response go into GloableParams for later screens.
        GloableParams.SID = registerBean.getSessionid();//session
        GloableParams.UID = registerBean.getUid();
        Intent intent = new Intent();
        // Both identities open BindPhoneActivity. Only the TCAgent event name and label differ.
        switch (GloableParams.USER_TYPE) {
            case 1://学生
                TCAgent.onEvent(this, "Android_SelfReg_Student_Success", "Android学生自注册账户创建成功");
                intent.setClass(this, BindPhoneActivity.class);
                break;
            case 2://家长
                TCAgent.onEvent(this, "Android_SelfReg_Parent_Success", "Android家长自注册账户创建成功");
                intent.setClass(this, BindPhoneActivity.class);
                break;
        }
        startActivity(intent);
        // Called right after startActivity, so the slide animation applies to this transition.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }







}
