/*
 * Lets a user enter a phone number, request an SMS code and submit it, then either continues a
 * password-recovery flow or resends the user's profile with the new number and moves on to login
 * or to other screens. The int extra "find_password", read in init, selects the mode: with 5,
 * sends go to sendSmsCode and a verified code leads to PwdSubmitActivity; other values use
 * sendVerificationCode and update the profile according to AppGlobals.registerType. Each request
 * posts through the inherited getData with the inherited params field. Its callback parses the
 * body only if it contains "recode" and treats recode 0 as success. phoneNumber and
 * verificationCode are captured by the check methods and must be set before the requests that send
 * them, while credentials and profile fields are shared through AppGlobals.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementNewActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SidUidBean;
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
 * 手机绑定（学生和成人）
 */
public class BindPhoneNewActivity extends BaseActivity {

    /**
     * These seven fields are filled by the generated ViewBinder, which throws if any id is missing
     * from the layout, and are nulled by its unbind. initView and the click handlers dereference
     * them without checks.
     */
    @Bind(R.id.et_input_phone_number_phone)
    EditText et_input_phone_number_phone;
    @Bind(R.id.et_input_verification_code_phone)
    EditText et_input_verification_code_phone;
    @Bind(R.id.ll_verification_code_phone)
    LinearLayout ll_verification_code_phone;
    @Bind(R.id.tv_send_verification_code_phone)
    TextView tv_send_verification_code_phone;
    @Bind(R.id.tv_confirm_phone)
    TextView tv_confirm_phone;
    @Bind(R.id.tv_next_say_phone)
    TextView tv_next_say_phone;
    @Bind(R.id.ll_content_phone)
    LinearLayout ll_content_phone;

    /**
     * Set by checkVerificationCode and sent by submitVerificationCode, so it holds the last text
     * that passed the check.
     */
    private String verificationCode;
    /**
     * Starts empty and is overwritten by checkPhoneNumber. updateAdultInfo and
     * saveLoginAndNavigate also read it, so on the tv_next_say_phone path it may still be empty or
     * may hold an earlier number.
     */
    String phoneNumber = "";
    /**
     * Created in init with a 121000 ms span and a 1000 ms step, that is, 121 one-second ticks.
     * Both send callbacks start it, and it is cancelled once the server accepts the code.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * Copy of the find_password extra, or 0 when the extra is absent. leftRespond, onClick,
     * submitVerificationCode and updateAdultInfo read it to choose a branch.
     */
    int sourceType;

    @Override
    protected void findViews() {
        // Inflates the layout whose ids the ViewBinder looks up.
        setContentView(R.layout.activity_bind_phone_new);

    }

    @Override
    protected void init() {
        // Sets the default bind-phone title first, so the branches below only override what
        // differs.
        setTitle(0, getResources().getString(R.string.personal_bind_phone));
      // A missing extra gives 0, which falls to the final else branch.
      sourceType = getIntent().getIntExtra("find_password",0);
        // Mode 5 retitles the screen to "retrieve password", hides tv_next_say_phone and labels
        // the confirm button "next step". INVISIBLE keeps the hidden view's layout space.
        if (sourceType == 5) {
            setTitle(0, "找回密码");
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            tv_confirm_phone.setText("下一步");
        }else if (sourceType==6){

            // Mode 6 calls setRight with 0 and null, hides tv_next_say_phone, and passes 0 to
            // setRightImg instead of an icon.
            setRight(0, null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(0);
        }else if(sourceType == 139){
            // Mode 139 does the same as mode 6 but shows the bind_phone_litter_head_icon image on
            // the right.
            setRight(0, null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(R.drawable.bind_phone_litter_head_icon);
        }
        else {
            // Every other mode keeps tv_next_say_phone visible and shows the same right icon.
            setRightImg(R.drawable.bind_phone_litter_head_icon);
        }
        // Built here because both send callbacks call start on it without a null check.
        countDownTimer = new CodeCountDownTimer(this, 121000L, 1000L);
    }

    @Override
    protected void initView() {
        //输入手机号
        ll_content_phone.setPadding(setdp(15),setdp(30),setdp(15),0);
        // All sizes pass through setdp. The phone field gets height 50 and left padding 15, the
        // same as the code field below.
        LinearLayout.LayoutParams et_input_phone_number_phoneLl = (LinearLayout.LayoutParams) et_input_phone_number_phone.getLayoutParams();
        et_input_phone_number_phoneLl.height = setdp(50);
        et_input_phone_number_phone.setLayoutParams(et_input_phone_number_phoneLl);
        et_input_phone_number_phone.setPadding(setdp(15),0,0,0);
        Drawable drawable = getResources().getDrawable(R.drawable.img_input_cellphone);
        // Scales the icon to height 25 while keeping its aspect ratio. A 40 by 20 drawable gives
        // ratio 2.0 and width 2.0*25 = 50, so the bounds become setdp(50) by setdp(25). The int
        // cast truncates before setdp, so a ratio of 1.5 gives 37 rather than 37.5.
        drawable.setBounds(0,0,setdp((int)(((float)drawable.getMinimumWidth()/drawable.getMinimumHeight())*25)),setdp(25));
        et_input_phone_number_phone.setCompoundDrawables(drawable,null,null,null);
        et_input_phone_number_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_phone_number_phone,2);

        //输入验证码部分
        LinearLayout.LayoutParams ll_verification_code_phoneLl = (LinearLayout.LayoutParams) ll_verification_code_phone.getLayoutParams();
        ll_verification_code_phoneLl.topMargin = setdp(15);
        ll_verification_code_phone.setLayoutParams(ll_verification_code_phoneLl );

        LinearLayout.LayoutParams et_input_verification_code_phoneLl = (LinearLayout.LayoutParams) et_input_verification_code_phone.getLayoutParams();
        et_input_verification_code_phoneLl.height = setdp(50);
        et_input_verification_code_phone.setLayoutParams(et_input_verification_code_phoneLl);
        et_input_verification_code_phone.setPadding(setdp(15),0,0,0);
        Drawable drawable1 = getResources().getDrawable(R.drawable.img_verification_code);
        // Same aspect-preserving scaling as the phone icon above.
        drawable1.setBounds(0,0,setdp((int)(((float)drawable1.getMinimumWidth()/drawable1.getMinimumHeight())*25)),setdp(25));
        et_input_verification_code_phone.setCompoundDrawables(drawable1,null,null,null);
        et_input_verification_code_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_verification_code_phone,2);

        // The send button gets the same height 50 as the code field, plus a left margin of 10.
        LinearLayout.LayoutParams tv_send_verification_code_phoneLl = (LinearLayout.LayoutParams) tv_send_verification_code_phone.getLayoutParams();
        tv_send_verification_code_phoneLl.height = setdp(50);
        tv_send_verification_code_phoneLl.leftMargin = setdp(10);
        tv_send_verification_code_phone.setLayoutParams(tv_send_verification_code_phoneLl);
        setTextSize(tv_send_verification_code_phone,2);

        LinearLayout.LayoutParams tv_confirm_phoneLl = (LinearLayout.LayoutParams) tv_confirm_phone.getLayoutParams();
        tv_confirm_phoneLl.height = setdp(50);
        tv_confirm_phoneLl.topMargin = setdp(40);
        tv_confirm_phoneLl.bottomMargin = setdp(20);
        tv_confirm_phone.setLayoutParams(tv_confirm_phoneLl);
        setTextSize(tv_confirm_phone,1);

        setTextSize(tv_next_say_phone,2);
    }

    @Override
    protected void setListeners() {
        // The activity itself handles all three clicks in onClick, which switches on the view id.
        tv_send_verification_code_phone.setOnClickListener(this);
        tv_confirm_phone.setOnClickListener(this);
        tv_next_say_phone.setOnClickListener(this);
    }

    @Override
    public void leftRespond() {
        // Outside mode 5, leaving the screen still saves the stored credentials and then either
        // logs in or opens account management before the base behaviour runs. In mode 5 only the
        // base behaviour runs.
        if(sourceType !=5){
            saveLoginAndNavigate(true);
        }
        super.leftRespond();
    }
    //检查手机号码输入
    private Boolean checkPhoneNumber() {
        // Assigns the field before validating, so phoneNumber changes even when this method
        // returns false. Callers send a request only on true.
        phoneNumber = et_input_phone_number_phone.getText().toString();
        // Empty input is caught here with its own message before Validator.isPhone sees it.
        if (phoneNumber.length() <= 0) {
            showLongToast("手机号不能为空！");
            return false;
        }

        if (!Validator.isPhone(phoneNumber)) {
            showLongToast("手机号格式错误！");
            return false;
        }
        return true;
    }

    private void login(String username, String password) {
        // Builds a fresh RequestParams holding only the user name and password, replacing whatever
        // the inherited params field held.
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password",password);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/login" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A body without the text "recode" is treated as a network error and not
                        // parsed. A parsed recode of 0 hands the bean and the credentials to
                        // judgeAndJump with 1 as the last argument; any other value shows the
                        // server's errmsg.
                        if (responseInfo.result.contains("recode")) {
                            final LoginUserBean loginUserBean = GsonHelper.fromJson2(responseInfo.result.trim(), LoginUserBean.class);
                            DebugLog.println(loginUserBean.toString());
                            if (loginUserBean.getRecode() == 0) {
                                judgeAndJump(loginUserBean, username, password, 1);
                            } else {
                                showLongToast(loginUserBean.getErrmsg());
                            }
                        } else {
                            showLongToast(R.string.net_error);
                        }
                        // Called on every success branch; the failure callback only calls
                        // showErrorByCode.
                        LoadingDismiss();
                    }
                });
    }
    /**
     * 保存登录信息并跳转
     */
    void saveLoginAndNavigate(boolean isSkip){
        LoadingDismiss();
        // Persists the global user name and password with logintype 1. updateAdultInfo's success
        // branch repeats the same three writes.
        PrefsUtil.putString2(getApplicationContext(), "youpuusername", AppGlobals.userName);
        PrefsUtil.putString2(getApplicationContext(), "youpupwd", AppGlobals.password);
        PrefsUtil.putInt2(getApplicationContext(), "logintype", 1);
        // When AppGlobals.bindPhoneFrom is 80, the screen finishes and account management opens
        // with the current phoneNumber under "phoneNum" and request code 139. Otherwise a new
        // login request goes out with the global credentials, and its result goes to judgeAndJump.
        if (AppGlobals.bindPhoneFrom==80){
            finish();
            Intent intent=new Intent(BindPhoneNewActivity.this, AccountManagementNewActivity.class);
            intent.putExtra("phoneNum",phoneNumber);
            startActivityForResult(intent,139);
        }else {
            login(AppGlobals.userName,AppGlobals.password);
        }

    }
    //发送绑定验证码
    private void sendVerificationCode() {
        // Starts from ContentRequestParamsOne rather than a fresh RequestParams, then adds the
        // number captured by checkPhoneNumber.
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", phoneNumber);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/sendvalidatecode" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final BaseBean baseBean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    DebugLog.println(baseBean.toString());
                    // On recode 0, both the send button and the phone field are disabled before
                    // the timer starts, so the number cannot change during the countdown. On any
                    // other result they stay enabled, so the user can retry.
                    if (baseBean.getRecode() == 0) {
                        tv_send_verification_code_phone.setEnabled(false);
                        et_input_phone_number_phone.setEnabled(false);
                        countDownTimer.start();
                    } else {
                        showLongToast(baseBean.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.net_error);
                }
                LoadingDismiss();
            }
        });
    }

    //忘记密码获取验证码
    private void sendSmsCode() {
        // Unlike sendVerificationCode, builds a fresh RequestParams holding only the mobile
        // number.
        params = new RequestParams();
        params.addQueryStringParameter("mobile", phoneNumber);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/SMSecode" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final SidUidBean sidUidBean = GsonHelper.fromJson2(responseInfo.result.trim(), SidUidBean.class);
                    DebugLog.println(sidUidBean.toString());
                    if (sidUidBean.getRecode() == 0) {
                        // The session id and user id from this reply overwrite the values held in
                        // AppGlobals.
                        AppGlobals.sessionId = sidUidBean.getSessionid();
                        AppGlobals.userId = sidUidBean.getUid();
                        tv_send_verification_code_phone.setEnabled(false);
                        et_input_phone_number_phone.setEnabled(false);
                        // Shows "121s" at once, matching the timer's 121000 ms span, before its
                        // first tick.
                        tv_send_verification_code_phone.setText("121s");
                        countDownTimer.start();
                    } else {
                        showLongToast(sidUidBean.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.net_error);
                }
                LoadingDismiss();
            }
        });
    }

    //检查验证码
    private Boolean checkVerificationCode() {
        // Like checkPhoneNumber, stores the text before validating. Empty input gets its own
        // message; otherwise the text must pass Validator.isFourDigitCode.
        verificationCode = et_input_verification_code_phone.getText().toString();
        if (verificationCode.length() <= 0) {
            showLongToast("验证码不能为空！");
            return false;
        }

        if (!Validator.isFourDigitCode(verificationCode)) {
            showLongToast("验证码输入错误！");
            return false;
        }
        return true;
    }

    //确认验证码
    private void submitVerificationCode() {
        // Sends both phoneNumber and verificationCode, which the two check methods set just before
        // onClick calls this.
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("validatecode", verificationCode);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/validatecode" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final BaseBean baseBean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    DebugLog.println(baseBean.toString());
                    if(baseBean.getRecode() == 0) {
                        // The countdown stops only when the server accepts the code. A rejected
                        // code leaves it running and the send button disabled.
                        countDownTimer.cancel();
                        // In mode 5, the verified number is stored in AppGlobals.verifiedPhone and
                        // PwdSubmitActivity starts with find_password set to 6, while this screen
                        // stays open.
                        if(sourceType == 5){
                            Intent intent =new Intent();
                            AppGlobals.verifiedPhone=phoneNumber;
                            intent.putExtra("find_password",6);
                            intent.setClass(BindPhoneNewActivity.this, PwdSubmitActivity.class);
                            startActivity(intent);
                        }else {
                            // Otherwise registerType 1 resends the student profile and 2 the adult
                            // profile. Any other value does nothing beyond cancelling the timer.
                            switch (AppGlobals.registerType) {
                                case 1:

                                    //再次修改用户信息
                                    updateStudentInfo();
                                    break;
                                case 2:
                                    updateAdultInfo();//再次修改用户信息
                                    break;
                            }
                        }
                    } else {
                        showLongToast(baseBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.net_error);
                }
                LoadingDismiss();
            }
        });
    }

    final void updateStudentInfo() {
        // Fields common to both profiles come from AppGlobals, and the new mobile number comes
        // from phoneNumber.
        ContentRequestParamsOne();
        params.addQueryStringParameter("username", AppGlobals.userName);
        params.addQueryStringParameter("gender", AppGlobals.sex);
        params.addQueryStringParameter("province", AppGlobals.provinceId);
        params.addQueryStringParameter("city", AppGlobals.cityId);
        params.addQueryStringParameter("county", AppGlobals.districtId);
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("email", AppGlobals.email);
        params.addQueryStringParameter("needname", AppGlobals.needName);
        params.addQueryStringParameter("grade", AppGlobals.gradeId);
        // Switches on registerType again. Case 1 reads subject ids through
        // AppGlobals.currentUser.getUserinfo(), so currentUser and each nested object must be
        // non-null, or this throws before the request is sent.
        switch (AppGlobals.registerType) {
            case 1:
                //学生端参数
                params.addQueryStringParameter("school", AppGlobals.schoolId);
                params.addQueryStringParameter("phase", AppGlobals.phaseId);
                params.addQueryStringParameter("area", AppGlobals.areaId);
                params.addQueryStringParameter("math", "" + AppGlobals.currentUser.getUserinfo().getMath().getId());
                params.addQueryStringParameter("phy", "" + AppGlobals.currentUser.getUserinfo().getPhy().getId());
                params.addQueryStringParameter("chm", "" + AppGlobals.currentUser.getUserinfo().getChm().getId());
                params.addQueryStringParameter("mas1", "" + AppGlobals.currentUser.getUserinfo().getMas1().getId());
                params.addQueryStringParameter("mas2", "" + AppGlobals.currentUser.getUserinfo().getMas2().getId());
                break;
            case 2:
                //家长端参数
                params.addQueryStringParameter("birthday", AppGlobals.birthday);
                params.addQueryStringParameter("education", AppGlobals.education);
                params.addQueryStringParameter("occupation", AppGlobals.profession);
                break;
        }
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/s/updateuserinfo" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // recode 0 replaces AppGlobals.currentUser with the returned bean, then saves
                // credentials and navigates. Any other recode, or a body without "recode", shows
                // the same net_error toast.
                if (responseInfo.result.contains("recode")) {
                    final LoginUserBean loginUserBean = GsonHelper.fromJson2(responseInfo.result.trim(), LoginUserBean.class);
                    DebugLog.println(loginUserBean.toString());
                    if (loginUserBean.getRecode() == 0) {
                        AppGlobals.currentUser = loginUserBean;
                        saveLoginAndNavigate(true);
                    } else {
                        showShortToast(R.string.net_error);
                    }
                } else {
                    showShortToast(R.string.net_error);
                }
                LoadingDismiss();
            }
        });
    }

    @Override
    public void onClickBackKey() {
        // The back key follows the same path as the left title button, including the
        // save-and-navigate step outside mode 5.
        leftRespond();
    }
    final void updateAdultInfo() {
        // Sends the same shared fields as updateStudentInfo except grade, plus the adult fields,
        // to a different endpoint. The tv_next_say_phone click also reaches this without code
        // verification; phoneNumber then holds whatever checkPhoneNumber last stored, or is empty.
        ContentRequestParamsOne();
        params.addQueryStringParameter("username", AppGlobals.userName);
        params.addQueryStringParameter("gender", AppGlobals.sex);
        params.addQueryStringParameter("province", AppGlobals.provinceId);
        params.addQueryStringParameter("city", AppGlobals.cityId);
        params.addQueryStringParameter("county", AppGlobals.districtId);
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("email", AppGlobals.email);
        params.addQueryStringParameter("needname", AppGlobals.needName);

        //家长端参数
        params.addQueryStringParameter("birthday", AppGlobals.birthday);
        params.addQueryStringParameter("education", AppGlobals.education);
        params.addQueryStringParameter("occupation", AppGlobals.profession);

        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/p/updateuserinfo" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final BaseBean baseBean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    DebugLog.println(baseBean.toString());
                    if (baseBean.getRecode() == 0) {

                        // Saves the credentials the same way as saveLoginAndNavigate, but sends no
                        // login request.
                        PrefsUtil.putString2(getApplicationContext(), "youpuusername", AppGlobals.userName);
                        PrefsUtil.putString2(getApplicationContext(), "youpupwd", AppGlobals.password);
                        PrefsUtil.putInt2(getApplicationContext(), "logintype", 1);
                        // Mode 139 closes this screen. Every other mode opens
                        // WebPersonInfoActivity with type 215 and keeps this screen.
                        if (sourceType == 139) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("type", 215);
                            intent.setClass(BindPhoneNewActivity.this, WebPersonInfoActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        showShortToast(baseBean.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.net_error);
                }
                LoadingDismiss();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verification_code_phone:
                // The phone check must pass before any send. Mode 5 uses the SMSecode endpoint,
                // which also returns session and user ids; all other modes use the bind-code
                // endpoint.
                if (checkPhoneNumber()) {
                    if(sourceType ==5) {
                        sendSmsCode();
                    }else {
                        sendVerificationCode();
                    }
                }
                break;
            case R.id.tv_confirm_phone:
                // The && short-circuits, so the code is checked, and verificationCode set, only
                // after the phone number passes.
                if (checkPhoneNumber() && checkVerificationCode()) {
                    submitVerificationCode();
                }
                break;
            case R.id.tv_next_say_phone:
                // registerType 1 goes straight to saving and navigating, and 2 resends the adult
                // profile; other values do nothing.
                switch (AppGlobals.registerType) {
                    case 1:
                        saveLoginAndNavigate(false);
                        break;
                    case 2:
                        updateAdultInfo();//再次修改用户信息
                        break;
                }
                break;
            // The right title icon opens BindingPhoReasonActivity. overridePendingTransition is
            // called right after startActivity so that the given animations apply to that
            // transition.
            case R.id.tv_right_imgIcon1
                    :
                startActivity(new Intent(this,BindingPhoReasonActivity.class));
                overridePendingTransition(
                        R.anim.activity_anim_start,
                        R.anim.activity_anim_exit);
                break;
        }
    }
}
