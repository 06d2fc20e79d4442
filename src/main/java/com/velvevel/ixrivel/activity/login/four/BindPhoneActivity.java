/*
 * Screen where the user enters a phone number, asks the server for an SMS code, and sends that
 * code back for checking. On success it opens the password screen in find-password mode, or it
 * updates the student or parent profile. Clicks go through onClick. The check methods copy the
 * typed text into number and validatecode, and the request methods and callbacks then read those
 * fields. The mode comes from the find_password intent extra, read in init. Shared static values
 * in GloableParams supply the profile fields and the user type. The TimeCount timer locks the send
 * button between sending a code and its expiry or successful check.
 */
package com.velvevel.ixrivel.activity.login.four;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.BindingPhoReasonActivity;
import com.velvevel.ixrivel.activity.login.PwdSubmitActivity;
import com.velvevel.ixrivel.activity.main.MainActivity;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.velvevel.ixrivel.activity.setting.four.AccountManagementNewActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SidUidBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonUtil;
import com.velvevel.ixrivel.util.RegexpUtil;
import com.velvevel.ixrivel.util.SharedPreferencesUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * These fields are filled by BindPhoneActivity$$ViewBinder, which looks each one up by the id
     * given here, so the field names and types must stay in step with that binder.
     */
    @Bind(R.id.et_input_phone_number_phone)
    EditText et_input_phone_number_phone;
    @Bind(R.id.et_input_verification_code_phone)
    EditText et_input_verification_code_phone;
    @Bind(R.id.tv_send_verification_code_phone)
    TextView tv_send_verification_code_phone;
    @Bind(R.id.ll_verification_code_phone)
    LinearLayout ll_verification_code_phone;
    @Bind(R.id.tv_confirm_phone)
    TextView tv_confirm_phone;
    @Bind(R.id.tv_next_say_phone)
    TextView tv_next_say_phone;
    @Bind(R.id.ll_content_phone)
    LinearLayout ll_content_phone;
    /**
     * A single timer shared by both send-code callbacks, which start it, and by the validateCode
     * callback, which cancels it. Its callbacks rewrite the send button and phone input.
     */
    public TimeCount time;

    /**
     * Overwritten by every checkTelephoneNumber call, even when the number then fails validation.
     * It is read later by the request methods and by goToTheMain.
     */
    private String number = "";
    /**
     * Set only by checkValidateCode and sent by validateCode.
     */
    private String validatecode;

    /**
     * Mode read from the intent extra, 0 when absent. Value 5 switches sending to
     * sendValidateCode2 and success to PwdSubmitActivity. Values 5, 6 and 139 hide the skip link.
     * Value 139 also makes a successful parent update finish this screen.
     */
    private int find_password;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_bind_phone_new);
    }

    @Override
    protected void init() {
        setTitle(0, getResources().getString(R.string.bind_phone_number));
        find_password = getIntent().getIntExtra("find_password", 0);
        // Any value other than 5, 6 or 139, including the default 0, takes the last branch, which
        // keeps the skip link visible.
        if (find_password == 5) {
            setTitle(0, "找回密码");
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            tv_confirm_phone.setText("下一步");
        } else if (find_password == 6) {
            setRight(0,null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(0);
        }else if (find_password == 139) {
            setRight(0,null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(R.drawable.why_bind_phone);
        } else {
            setRightImg(R.drawable.why_bind_phone);
        }
        // 121 seconds in total with one tick per second. Each tick rewrites the send button's
        // label, and onFinish restores it.
        time = new TimeCount(121 * 1000, 1000);// 构造CountDownTimer对象

    }

    @Override
    protected void initView() {


        // All sizes in this method go through setdp before use. Each LayoutParams is edited and
        // then set back on its view so the change takes effect.
        ll_content_phone.setPadding(setdp(15), setdp(30), setdp(15), 0);
        LinearLayout.LayoutParams phone_params = (LinearLayout.LayoutParams) et_input_phone_number_phone
                .getLayoutParams();
        phone_params.height = setdp(50);
        et_input_phone_number_phone.setLayoutParams(phone_params);
        et_input_phone_number_phone.setPadding(setdp(15), 0, 0, 0);

        Drawable drawable = getResources().getDrawable(R.drawable.input_photo_number);
        // Width-to-height ratio of the icon, so the icon keeps its shape at a fixed height of 25.
        // For example, a 50x25 image gives 2.0 and a width of setdp(50), while a ratio of 1.5
        // gives 37.5, which the int cast truncates to setdp(37).
        float drawableWidth = (float) drawable.getMinimumWidth() / (float) drawable.getMinimumHeight();

        drawable.setBounds(0, 0, setdp((int) (25 * drawableWidth)), setdp(25));// 设置输入框里面的图片
        // setCompoundDrawables draws with whatever bounds the drawable already has, which is why
        // setBounds must run first.
        et_input_phone_number_phone.setCompoundDrawables(drawable, null, null, null);
        et_input_phone_number_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_phone_number_phone, 2);

        LinearLayout.LayoutParams ll_verification_code_params = (LinearLayout.LayoutParams) ll_verification_code_phone
                .getLayoutParams();
        ll_verification_code_params.topMargin = setdp(15);
        ll_verification_code_phone.setLayoutParams(ll_verification_code_params);

        LinearLayout.LayoutParams code_params = (LinearLayout.LayoutParams) et_input_verification_code_phone
                .getLayoutParams();
        code_params.height = setdp(50);
        et_input_verification_code_phone.setLayoutParams(code_params);
        et_input_verification_code_phone.setPadding(setdp(15), 0, 0, 0);

        // Same sizing as the phone icon, applied to the verification-code field's icon.
        drawable = getResources().getDrawable(R.drawable.input_verification_code);
        drawableWidth = (float) drawable.getMinimumWidth() / (float) drawable.getMinimumHeight();
        drawable.setBounds(0, 0, setdp((int) (drawableWidth * 25)), setdp(25));// 设置输入框里面的图片
        et_input_verification_code_phone.setCompoundDrawables(drawable, null, null, null);
        et_input_verification_code_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_verification_code_phone, 2);

        LinearLayout.LayoutParams send_params = (LinearLayout.LayoutParams) tv_send_verification_code_phone
                .getLayoutParams();
        // Matches the 50 height of the two input fields so the send button lines up beside the
        // code input.
        send_params.height = setdp(50);
        send_params.leftMargin = setdp(10);
        tv_send_verification_code_phone.setLayoutParams(send_params);
        setTextSize(tv_send_verification_code_phone, 2);

        LinearLayout.LayoutParams confirm_params = (LinearLayout.LayoutParams) tv_confirm_phone
                .getLayoutParams();
        confirm_params.height = setdp(50);
        confirm_params.topMargin = setdp(40);
        confirm_params.bottomMargin = setdp(20);
        tv_confirm_phone.setLayoutParams(confirm_params);
        setTextSize(tv_confirm_phone, 1);
        setTextSize(tv_next_say_phone, 2);



    }


    @Override
    protected void setListeners() {
        // The activity itself handles these clicks, and onClick dispatches on the view id.
        tv_send_verification_code_phone.setOnClickListener(this);
        tv_confirm_phone.setOnClickListener(this);
        tv_next_say_phone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verification_code_phone:
                // The number is validated and stored before either request. Mode 5 sends the code
                // through a different endpoint.
                if(checkTelephoneNumber()) {
                    if(find_password == 5){
                        sendValidateCode2();
                    }else {
                        sendValidateCode();
                    }
                }

                break;
            case R.id.tv_confirm_phone:

                // The && stops at the first failed check, so the code is only validated, and its
                // toast only shown, when the phone number is valid. Both checks must pass because
                // validateCode sends both stored fields.
                if (checkTelephoneNumber() && checkValidateCode()) {
                    validateCode();
                }
                break;
            case R.id.tv_next_say_phone:
                //跳过
                switch (GloableParams.USER_TYPE) {
                    // Skipping depends on user type: type 1 goes straight to the main screen
                    // asking for more info, type 2 still saves the parent profile, and any other
                    // value does nothing.
                    case 1:
                        goToTheMain(true);
                        break;
                    case 2:
                        updateParentInfo();
                        break;
                }
                break;
            // Opens the screen reached from the header's right image, with a slide-in animation.
            case R.id.rl_head_right_image:
                Intent intent = new Intent(this, BindingPhoReasonActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key behaves the same as the header's left button.
        leftRespond();
    }

    @Override
    public void leftRespond() {
        // Outside find-password mode, leaving this screen first goes to the main flow through
        // goToTheMain(true). The parent's leftRespond then runs in every mode.
        if(find_password != 5) {
            goToTheMain(true);
        }
        super.leftRespond();
    }

    /**
     * Saves the global username and password and a login type of 1 to SharedPreferences, then
     * navigates. If GloableParams.BingdingPhone is 80, it finishes and opens
     * AccountManagementNewActivity with the stored number as phoneNum. Otherwise it opens
     * MainActivity with needinfo set to flag, which is true from skip or back and false after a
     * successful student update.
     */
    private void goToTheMain(boolean flag) {

        LoadingDismiss();

        //保存至SharedPreferences
        SharedPreferencesUtil.saveStringData(getApplicationContext(), "youpuusername", GloableParams.USERNAME);
        SharedPreferencesUtil.saveStringData(getApplicationContext(), "youpupwd", GloableParams.LOGIN_PWD);
        SharedPreferencesUtil.saveIntData(getApplicationContext(), "logintype", 1);
        if(GloableParams.BingdingPhone ==80){
            finish();
            Intent intent = new Intent(this, AccountManagementNewActivity.class);
            intent.putExtra("phoneNum",number );
            startActivityForResult(intent, 139);
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("needinfo", flag);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }

    /*
     * 验证手机
     */
    private Boolean checkTelephoneNumber() {
         // The empty check runs before the regex so an empty field gets its own message. Either
         // failure shows a toast and returns false.
         number = et_input_phone_number_phone.getText().toString();
        if (number.length() <= 0) {
            showLongToast("手机号不能为空！");
            return false;
        } else if (!RegexpUtil.isMobileNO(number)) {
            showLongToast("手机号格式错误！");
            return false;
        }
        return true;
    }

    /*
     * 发送验证码
     */
    private void sendValidateCode() {
        // ContentRequestParamsOne prepares the inherited params field before the mobile number is
        // added. Compare sendValidateCode2, which starts from a fresh RequestParams.
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", number);
        getData(
                HttpRequest.HttpMethod.POST,
                "http://api.service.example/detector/api/submit/sendvalidatecode" + GloableParams.HEADER,
                params,
                new RequestCallBack<String>() {
                    BaseBean bean;

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {

                        // A reply without the text "recode" is not parsed and counts as a server
                        // error. A parsed reply succeeds only when recode is 0.
                        if (arg0.result.contains("recode")) {
                            bean = GsonUtil.jsonToBean(arg0.result.trim(), BaseBean.class);
                            Debug.println(bean.toString());
                            // Disables both the send button and the phone input so the number
                            // cannot change while a code is pending. Only TimeCount.onFinish turns
                            // them back on.
                            if (bean.getRecode() == 0) {
                                //验证码发送成功并开始倒计时
                                tv_send_verification_code_phone.setEnabled(false);
                                et_input_phone_number_phone.setEnabled(false);
                                time.start();
                            } else {
                                showLongToast(bean.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        // Runs after both the success and error branches of a parsed or unparsed
                        // reply.
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }
                });
    }


    /**
     * 这个方法用于找回密码
     */
    private void sendValidateCode2(){
        // This method adds only the mobile number, with none of the fields ContentRequestParamsOne
        // would set.
        params = new RequestParams();
        params.addQueryStringParameter("mobile", number);
        getData(
                HttpRequest.HttpMethod.POST,
                "http://api.service.example/detector/api/submit/SMSecode" + GloableParams.HEADER,
                params,
                new RequestCallBack<String>() {
                    SidUidBean bean;

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {

                        if (arg0.result.contains("recode")) {
                            bean = GsonUtil.jsonToBean(arg0.result.trim(), SidUidBean.class);
                            Debug.println(bean.toString());

                            if (bean.getRecode() == 0) {
                                //保存sid && uid
                                GloableParams.SID = bean.getSessionid();
                                GloableParams.UID = bean.getUid();

                                //验证码发送成功并开始倒计时
                                tv_send_verification_code_phone.setEnabled(false);
                                et_input_phone_number_phone.setEnabled(false);
                                // Shows the full countdown at once, before the timer's first tick
                                // replaces it with the remaining seconds.
                                tv_send_verification_code_phone.setText("121s");
                                time.start();
                            } else {
                                showLongToast(bean.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }
                });
    }

    // 定义内部类继承CountDownTimer
    class TimeCount extends CountDownTimer {

        /**
         * Takes the total time and the tick interval in milliseconds, as passed in init.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // After the countdown ends, the button again offers to send a code and both controls
            // are enabled, so the user can edit the number and resend.
            tv_send_verification_code_phone.setText(R.string.send_verification_code);
            tv_send_verification_code_phone.setEnabled(true);
            et_input_phone_number_phone.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the remainder, so 120999 ms left shows as "120s".
            tv_send_verification_code_phone.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /*
     * 校验验证码
     */
    private Boolean checkValidateCode() {
        // Stored for validateCode. The empty check comes first so it gets its own message before
        // the format check by RegexpUtil.checkCode.
        validatecode = et_input_verification_code_phone.getText()
                .toString();
        if (validatecode.length() <= 0) {
            showLongToast("验证码不能为空！");
            return false;
        } else if (!RegexpUtil.checkCode(validatecode)) {
            showLongToast("验证码输入错误！");
            return false;
        }
        return true;
    }


    /**
     * 验证验证码
     */
    private void validateCode() {
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("validatecode", validatecode);
        getData(
                HttpRequest.HttpMethod.POST,
                "http://api.service.example/detector/api/submit/validatecode" + GloableParams.HEADER,
                params,
                new RequestCallBack<String>() {
                    BaseBean bean;

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        if (arg0.result.contains("recode")) {
                            bean = GsonUtil.jsonToBean(arg0.result.trim(),
                                    BaseBean.class);
                            Debug.println(bean.toString());
                            if (bean.getRecode() == 0) {
                                // Cancelling stops the countdown, so onFinish does not run and the
                                // send button and phone input stay disabled after a successful
                                // check.
                                time.cancel();
                                // In find-password mode the number goes to GloableParams.MOBILE
                                // and PwdSubmitActivity opens with find_password 6. Otherwise user
                                // type 1 updates the student profile and type 2 the parent
                                // profile, and any other type does nothing further.
                                if(find_password == 5){
                                    Intent intPwd = new Intent();
                                    GloableParams.MOBILE = number;
                                    intPwd.putExtra("find_password",6);
                                    intPwd.setClass(BindPhoneActivity.this, PwdSubmitActivity.class);
                                    startActivity(intPwd);
                                }else {
                                    switch (GloableParams.USER_TYPE) {
                                        case 1:
                                            updateUserInfo();
                                            break;
                                        case 2:
                                            updateParentInfo();
                                            break;
                                    }
                                }
                            } else {
                                showLongToast(bean.getErrmsg());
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

    /*
     * 补全资料
     */
    private void updateUserInfo() {
        // Sends the common profile fields from GloableParams plus the verified number, then adds
        // fields by user type. For type 1, the five subject ids are read through
        // GloableParams.USERINFO.getUserinfo(), so that object and each subject must be non-null
        // here. The ids are turned into strings by concatenation with "".
        ContentRequestParamsOne();
        params.addQueryStringParameter("username", GloableParams.USERNAME);
        params.addQueryStringParameter("gender", GloableParams.GENDER);
        params.addQueryStringParameter("province", GloableParams.PROVINCE);
        params.addQueryStringParameter("city", GloableParams.CITY);
        params.addQueryStringParameter("county", GloableParams.COUNTY);
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("email", GloableParams.EMAIL);
        params.addQueryStringParameter("needname", GloableParams.NEEDNAME);
        params.addQueryStringParameter("grade", GloableParams.GRADE);

        switch (GloableParams.USER_TYPE) {
            case 1:
                params.addQueryStringParameter("school", GloableParams.SCHOOLID);
                params.addQueryStringParameter("phase", GloableParams.PHASEID);
                params.addQueryStringParameter("area", GloableParams.AREAID);
                params.addQueryStringParameter("math", GloableParams.USERINFO.getUserinfo().getMath().getId() + "");
                params.addQueryStringParameter("phy", GloableParams.USERINFO.getUserinfo().getPhy().getId() + "");
                params.addQueryStringParameter("chm", GloableParams.USERINFO.getUserinfo().getChm().getId() + "");
                params.addQueryStringParameter("mas1", GloableParams.USERINFO.getUserinfo().getMas1().getId() + "");
                params.addQueryStringParameter("mas2", GloableParams.USERINFO.getUserinfo().getMas2().getId() + "");
                break;
            case 2:
                params.addQueryStringParameter("birthday", GloableParams.BIRTHDAY);
                params.addQueryStringParameter("education", GloableParams.EDUCATION);
                params.addQueryStringParameter("occupation", GloableParams.OCCUPATION);
                break;
        }


        getData(
                HttpRequest.HttpMethod.POST,
                "http://api.service.example/detector/api/submit/s/updateuserinfo" + GloableParams.HEADER,
                params,
                new RequestCallBack<String>() {

                    LoginUserBean loginUserBean;

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        if (arg0.result.contains("recode")) {
                            loginUserBean = GsonUtil.jsonToBean(arg0.result.trim(), LoginUserBean.class);
                            Debug.println(loginUserBean.toString());
                            // On recode 0 the returned bean replaces GloableParams.USERINFO before
                            // goToTheMain(false) runs. Any other recode shows the generic server
                            // error rather than the bean's errmsg.
                            if (loginUserBean.getRecode() == 0) {
                                GloableParams.USERINFO = loginUserBean;
                                goToTheMain(false);
                            } else {
                                showShortToast(R.string.server_error);
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }
                });
    }

    /*
     * 补全资料
     */
    private void updateParentInfo() {
        // Sends the common profile fields plus birthday, education and occupation. It is reached
        // both from skipping with user type 2 and from a successful code check.
        ContentRequestParamsOne();
        params.addQueryStringParameter("username", GloableParams.USERNAME);
        params.addQueryStringParameter("gender", GloableParams.GENDER);
        params.addQueryStringParameter("province",
                GloableParams.PROVINCE);
        params.addQueryStringParameter("city", GloableParams.CITY);
        params.addQueryStringParameter("county", GloableParams.COUNTY);
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("email", GloableParams.EMAIL);
        params.addQueryStringParameter("needname", GloableParams.NEEDNAME);
        params.addQueryStringParameter("birthday", GloableParams.BIRTHDAY);
        params.addQueryStringParameter("education", GloableParams.EDUCATION);
        params.addQueryStringParameter("occupation", GloableParams.OCCUPATION);

        getData(
                HttpRequest.HttpMethod.POST,
                "http://api.service.example/detector/api/submit/p/updateuserinfo" + GloableParams.HEADER,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        if (arg0.result.contains("recode")) {
                            BaseBean bean = GsonUtil.jsonToBean(arg0.result.trim(), BaseBean.class);
                            Debug.println(bean.toString());
                            if (bean.getRecode() == 0) {

                                //保存至SharedPreferences
                                SharedPreferencesUtil.saveStringData(getApplicationContext(), "youpuusername", GloableParams.USERNAME);
                                SharedPreferencesUtil.saveStringData(getApplicationContext(), "youpupwd", GloableParams.LOGIN_PWD);
                                SharedPreferencesUtil.saveIntData(getApplicationContext(), "logintype", 1);
                                // With mode 139 this screen just finishes. Otherwise it opens
                                // WebPersonInfoActivity with type 215, marked by the inline
                                // comment as parent info.
                                if (find_password == 139) {
                                    BindPhoneActivity.this.finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("type", 215);//家长信息
                                    intent.setClass(BindPhoneActivity.this, WebPersonInfoActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                showShortToast(bean.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }
                });
    }
}
