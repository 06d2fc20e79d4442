/*
 * Lets a user bind a phone number with an SMS code, and reuses the same screen for password
 * recovery when it is started with find_password set to 5. A send-code tap validates the number
 * and posts it to one of two endpoints; success locks the send button and the phone field and
 * starts VerificationCountdown, whose finish unlocks them. A confirm tap validates the number and
 * the code and posts both. On success it either forwards to PwdSubmitActivity in mode 5, or
 * submits the user's profile with the new mobile and continues through LoginHelper. The validate
 * methods fill the phoneNumber and verificationCode fields and the later requests read them, so
 * validation has to run first.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementNewActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SidUidBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 身为新用户，请绑定一下自己的手机号
 */

public class BindPhoneActivity extends BaseActivity {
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
     * Overwritten by validatePhone on each send or confirm tap, and read by every request and by
     * finishLogin's account-management intent. It starts as an empty string.
     */
    private String phoneNumber = "";
    /**
     * Countdown for the send-code button, created in init and started after a code request
     * succeeds. submitVerificationCode cancels it once the code is accepted.
     */
    public VerificationCountdown time;
    private String verificationCode;
    /**
     * Value of the find_password extra, or 0 when the extra is absent. Value 5 selects the
     * recovery branches in onClick, leftRespond and submitVerificationCode; 6 and 139 only change
     * the header and the skip link in init.
     */
    private int mode;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_bind_phone_new);
    }

    @Override
    protected void init() {
        setTitle(0,getResources().getString(R.string.bind_phone_number));
        setLeft(0,"");
        // The bind-phone title set above is the default, and the branches below replace it or
        // change the header's right side depending on the mode.
        mode = getIntent().getIntExtra("find_password", 0);
        // Mode 5 relabels the screen for recovery and turns the confirm button into a next step.
        // INVISIBLE hides the skip link but keeps its space in the layout.
        if (mode == 5) {
            setTitle(0,"找回密码");
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            tv_confirm_phone.setText("下一步");
        }  else if (mode == 6) {
            setRight(0,null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(0);
        } else if (mode == 139) {
            setRight(0,null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(R.drawable.why_bind_phone);
        } else {
            setRightImg(R.drawable.why_bind_phone);
        }

        // 2 × 60000 + 1000 = 121000 ms with 1000 ms ticks, so the send button stays locked for
        // about two minutes and is relabelled once a second.
        time = new VerificationCountdown(60000 * 2 + 1000, 1000);
    }

    @Override
    protected void initView() {
        // Sizes are applied in code through setdp. Each block below edits the view's existing
        // LinearLayout params and sets them back so the change takes effect; the casts require
        // each view's parent to be a LinearLayout.
        ll_content_phone.setPadding(setdp(15), setdp(30), setdp(15), 0);
        //设置输入手机号控件
        LinearLayout.LayoutParams lp_et_input_phone_number = (LinearLayout.LayoutParams) et_input_phone_number_phone.getLayoutParams();
        lp_et_input_phone_number.height = setdp(50);
        et_input_phone_number_phone.setLayoutParams(lp_et_input_phone_number);
        et_input_phone_number_phone.setPadding(setdp(15), 0, 0, 0);
        Drawable drawable = getResources().getDrawable(R.drawable.input_photo_number);
        // Keeps the icon's aspect ratio at a height of 25. For example, a 40×20 minimum size gives
        // 2.0 × 25 = 50, so the bounds become setdp(50) by setdp(25). setCompoundDrawables draws
        // only drawables whose bounds are already set.
        int width = (int) (((float)drawable.getMinimumWidth() / (float)drawable.getMinimumHeight()) * 25.0f);
        drawable.setBounds(0, 0, setdp(width), setdp(25));
        et_input_phone_number_phone.setCompoundDrawables(drawable, null, null, null);
        et_input_phone_number_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_phone_number_phone, 2);

        //验证码
        LinearLayout.LayoutParams lp_ll_verification_code = (LinearLayout.LayoutParams) ll_verification_code_phone.getLayoutParams();
        lp_ll_verification_code.topMargin = setdp(15);
        ll_verification_code_phone.setLayoutParams(lp_ll_verification_code);

        LinearLayout.LayoutParams lp_et_verification_code = (LinearLayout.LayoutParams) et_input_verification_code_phone.getLayoutParams();
        lp_et_verification_code.height = setdp(50);
        et_input_verification_code_phone.setLayoutParams(lp_et_verification_code);
        et_input_verification_code_phone.setPadding(setdp(15), 0, 0, 0);
        Drawable drawable2 = getResources().getDrawable(R.drawable.input_verification_code);
        // Same aspect-ratio sizing as the phone-number icon, applied to the code icon.
        int width2 = (int) (((float)drawable2.getMinimumWidth() / (float)drawable2.getMinimumHeight()) * 25.0f);
        drawable2.setBounds(0, 0, setdp(width2), setdp(25));
        et_input_verification_code_phone.setCompoundDrawables(drawable2, null, null, null);
        et_input_verification_code_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_verification_code_phone, 2);

        // The send button matches the 50-unit height of the code field and sits 10 units to its
        // right inside ll_verification_code_phone.
        LinearLayout.LayoutParams lp_tv_verification_code = (LinearLayout.LayoutParams)tv_send_verification_code_phone.getLayoutParams();
        lp_tv_verification_code.height = setdp(50);
        lp_tv_verification_code.leftMargin = setdp(10);
        tv_send_verification_code_phone.setLayoutParams(lp_tv_verification_code);
        setTextSize(tv_send_verification_code_phone, 2);

        LinearLayout.LayoutParams lp_tv_confirm = (LinearLayout.LayoutParams)tv_confirm_phone.getLayoutParams();
        lp_tv_confirm.height = setdp(50);
        lp_tv_confirm.topMargin = setdp(40);
        lp_tv_confirm.bottomMargin = setdp(20);
        tv_confirm_phone.setLayoutParams(lp_tv_confirm);
        setTextSize(tv_confirm_phone, 1);
        setTextSize(tv_next_say_phone, 2);
    }

    @Override
    protected void setListeners() {
        // The activity handles all four clicks in onClick, switching on the view ID.
        tv_send_verification_code_phone.setOnClickListener(this);
        tv_confirm_phone.setOnClickListener(this);
        tv_next_say_phone.setOnClickListener(this);
        rl_head_right_image.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The head-right image opens the explanation screen.
            case R.id.rl_head_right_image:
                Intent intent = new Intent(this, BindingPhoReasonActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tv_send_verification_code_phone:
                if (validatePhone()) {      //验证手机号码符合要求
                    // Recovery (mode 5) requests the code from SMSecode, whose reply also carries
                    // a session and user ID. Every other mode uses sendvalidatecode.
                    if (mode == 5) {
                        requestSmsCode();
                    } else {
                        sendVerificationCode();
                    }
                }
                break;
            case R.id.tv_confirm_phone:
                // && stops at the first failure, so the user sees only one toast, and the code is
                // read only after the number passes.
                if (validatePhone() && validateVerificationCode()) {
                    submitVerificationCode();
                }
                break;
            case R.id.tv_next_say_phone:
                // The skip link fetches user info directly, with no phone bound.
                LoginHelper.fetchUserInfo(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * 当点击返回键的时候触发的操作
     */
    @Override
    public void onClickBackKey() {
        // The back key and the header's left button share one path.
        leftRespond();
    }

    @Override
    public void leftRespond() {
        // Outside recovery, leaving this screen still completes the login through finishLogin, so
        // a new user can back out without binding. In recovery the screen just closes.
        if (mode != 5) {
            finishLogin(true);
        }
        super.leftRespond();
    }

    private void finishLogin(boolean sync) {
        // The cached name, password and login type 1 are written to preferences before either
        // branch below runs, so both branches see them stored.
        LoadingDismiss();
        PrefsUtil.putString2(getApplicationContext(), "youpuusername", AppGlobals.userName);
        PrefsUtil.putString2(getApplicationContext(), "youpupwd", AppGlobals.password);
        PrefsUtil.putInt2(getApplicationContext(), "logintype", 1);
        // When bindPhoneFrom equals 80 this screen closes and the account-management screen is
        // opened with the phone number and request code 139; otherwise a password login runs with
        // the cached name and value.
        if (AppGlobals.bindPhoneFrom == 80) {
            finish();
            Intent intent = new Intent(BindPhoneActivity.this, AccountManagementNewActivity.class);
            intent.putExtra("phoneNum", phoneNumber);
            startActivityForResult(intent, 139);
        } else {
            LoginHelper.loginWithPassword(mActivity, AppGlobals.userName, AppGlobals.password);
        }
    }

    private Boolean validatePhone() {
        // Copies the input into the phoneNumber field even when the checks below fail, so that
        // field always holds the latest typed value.
        phoneNumber = et_input_phone_number_phone.getText().toString();
        if (phoneNumber.length() <= 0) {
            showLongToast("手机号不能为空！");
            return false;
        }
        // Validator.isPhone decides what counts as a valid number; the toast asks for 11 digits.
        if (!Validator.isPhone(phoneNumber)) {
            showLongToast("请输入11位正确手机号");
            return false;
        }
        return true;
    }

    private void sendVerificationCode() {
        // ContentRequestParamsOne prepares the shared params field, the mobile number is added to
        // it, and getData posts the result.
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", phoneNumber);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/sendvalidatecode" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            private BaseBean baseResult;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without a recode key is treated as a server error and is not parsed.
                if (responseInfo.result.contains("recode") ) {
                    baseResult = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    DebugLog.println(baseResult.toString());
                    // recode 0 means success. The send button and the number field lock so the
                    // number cannot change while the code is pending, and the countdown unlocks
                    // them when it finishes; any other recode shows the server's errmsg.
                    if ( baseResult.getRecode() == 0 ) {
                        tv_send_verification_code_phone.setEnabled(false);
                        et_input_phone_number_phone.setEnabled(false);
                        time.start();
                    } else {
                        showLongToast(baseResult.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures are reported by exception code through showErrorByCode.
                showErrorByCode(error.getExceptionCode());
            }
        });
    }

    /**
     * An inner class, so it can reach the activity's views. It only relabels and re-enables
     * controls and never sends a request.
     */
    class VerificationCountdown extends CountDownTimer {
        public VerificationCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 45300 ms remaining displays 45s.
            tv_send_verification_code_phone.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and unlocks both controls so the user can request another code or
            // edit the number.
            tv_send_verification_code_phone.setText(R.string.send_verification_code);
            tv_send_verification_code_phone.setEnabled(true);
            et_input_phone_number_phone.setEnabled(true);
        }
    }

    private void requestSmsCode() {
        // Starts from a new RequestParams holding only the mobile added here, unlike the other
        // requests, which begin with ContentRequestParamsOne.
        params = new RequestParams();
        params.addQueryStringParameter("mobile", phoneNumber);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/SMSecode" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    // SidUidBean carries the session and user IDs besides the usual recode and
                    // errmsg.
                    SidUidBean result = GsonHelper.fromJson2(responseInfo.result.trim(), SidUidBean.class);
                    DebugLog.println(result.toString());
                    if (result.getRecode() == 0) {
                        // Replaces the global session and user IDs with the ones the server
                        // returned.
                        AppGlobals.sessionId = result.getSessionid();
                        AppGlobals.userId= result.getUid();
                        tv_send_verification_code_phone.setEnabled(false);
                        et_input_phone_number_phone.setEnabled(false);
                        // Sets the first label before time.start() so the button shows a count
                        // right away, until the first tick rewrites it.
                        tv_send_verification_code_phone.setText("121s");
                        time.start();
                    } else {
                        showLongToast(result.getErrmsg());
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

    private Boolean validateVerificationCode() {
        // Stored in verificationCode for submitVerificationCode, and Validator.isFourDigitCode
        // decides the accepted format.
        verificationCode = et_input_verification_code_phone.getText().toString();
        if ( verificationCode.length() <= 0 ) {
            showLongToast("请输入验证码");
            return false;
        }
        if ( !Validator.isFourDigitCode(verificationCode) ) {
            showLongToast("验证码输入错误！");
            return false;
        }
        return true;
    }

    private void submitVerificationCode() {
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", phoneNumber);
        // Sends the number and code that the two validators read just before this call.
        params.addQueryStringParameter("validatecode", verificationCode);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/validatecode" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            private BaseBean baseResult;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    baseResult = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    DebugLog.println(baseResult.toString());
                    if ( baseResult.getRecode() == 0 ) {

                        // cancel stops further ticks and skips onFinish, so the send button and
                        // number field stay locked after a successful check.
                        time.cancel();
                        if (mode == 5) {
                            Intent intent = new Intent();
                            // Recovery passes the verified number on through AppGlobals.verifiedPhone
                            // and opens the password screen with mode 6.
                            AppGlobals.verifiedPhone = phoneNumber;
                            intent.putExtra("find_password", 6);
                            intent.setClass(BindPhoneActivity.this, PwdSubmitActivity.class);
                            startActivity(intent);
                        } else {
                            // In the binding flow, the verified number goes to the server as part
                            // of a full profile update.
                            updateUserInfo();
                        }
                    } else {
                        showLongToast(baseResult.getErrmsg());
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

    private void updateUserInfo() {
        ContentRequestParamsOne();
        // Every other profile field is resent from AppGlobals, so the request carries the whole
        // profile and only mobile is new.
        params.addQueryStringParameter("username", AppGlobals.userName);
        params.addQueryStringParameter("gender", AppGlobals.sex);
        params.addQueryStringParameter("province", AppGlobals.provinceId);
        params.addQueryStringParameter("city", AppGlobals.cityId);
        params.addQueryStringParameter("county", AppGlobals.districtId);
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("email", AppGlobals.email);
        params.addQueryStringParameter("needname", AppGlobals.needName);
        params.addQueryStringParameter("grade", AppGlobals.gradeId);
        params.addQueryStringParameter("school", AppGlobals.schoolId);
        params.addQueryStringParameter("phase", AppGlobals.phaseId);
        params.addQueryStringParameter("area", AppGlobals.areaId);
        // Subject IDs are added only when a user object is cached, and the getters below expect
        // its userinfo and each subject to be present.
        if ( AppGlobals.currentUser != null ) {
            params.addQueryStringParameter("math", ""+AppGlobals.currentUser.getUserinfo().getMath().getId());
            params.addQueryStringParameter("phy", ""+AppGlobals.currentUser.getUserinfo().getPhy().getId());
            params.addQueryStringParameter("chm", ""+AppGlobals.currentUser.getUserinfo().getChm().getId());
            params.addQueryStringParameter("mas1", ""+AppGlobals.currentUser.getUserinfo().getMas1().getId());
            params.addQueryStringParameter("mas2", ""+AppGlobals.currentUser.getUserinfo().getMas2().getId());
        }
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/updateuserinfo" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            private LoginUserBean userInfoResult;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode") ) {
                    userInfoResult = GsonHelper.fromJson2(responseInfo.result.trim(), LoginUserBean.class);
                    // On success the response replaces the cached user and control passes to
                    // LoginHelper.checkSubjectSetup. A non-zero recode shows the generic server
                    // error here, not errmsg as the other requests do.
                    if (userInfoResult.getRecode() == 0) {
                        AppGlobals.currentUser = userInfoResult;
                        LoginHelper.checkSubjectSetup(mActivity);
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
}
