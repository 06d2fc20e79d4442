package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppConfig;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementNewActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SidUidBean;
import com.velvevel.ixrivel.util.JsonParser;
import com.velvevel.ixrivel.util.Logger;
import com.velvevel.ixrivel.util.PrefUtils;
import com.velvevel.ixrivel.util.ValidationUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 手机绑定（学生和成人）
 */
public class BindPhoneNewActivity extends BaseActivity {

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

    private String verificationCode;
    String phoneNumber = "";
    public CodeCountDownTimer countDownTimer;
    int sourceType;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_bind_phone_new);

    }

    @Override
    protected void init() {
        setTitle(0, getResources().getString(R.string.personal_bind_phone));
      sourceType = getIntent().getIntExtra("find_password",0);
        if (sourceType == 5) {
            setTitle(0, "找回密码");
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            tv_confirm_phone.setText("下一步");
        }else if (sourceType==6){

            setRight(0, null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(0);
        }else if(sourceType == 139){
            setRight(0, null);
            tv_next_say_phone.setVisibility(View.INVISIBLE);
            setRightImg(R.drawable.bind_phone_litter_head_icon);
        }
        else {
            setRightImg(R.drawable.bind_phone_litter_head_icon);
        }
        countDownTimer = new CodeCountDownTimer(this, 121000L, 1000L);
    }

    @Override
    protected void initView() {
        //输入手机号
        ll_content_phone.setPadding(setdp(15),setdp(30),setdp(15),0);
        LinearLayout.LayoutParams et_input_phone_number_phoneLl = (LinearLayout.LayoutParams) et_input_phone_number_phone.getLayoutParams();
        et_input_phone_number_phoneLl.height = setdp(50);
        et_input_phone_number_phone.setLayoutParams(et_input_phone_number_phoneLl);
        et_input_phone_number_phone.setPadding(setdp(15),0,0,0);
        Drawable drawable = getResources().getDrawable(R.drawable.img_input_cellphone);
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
        drawable1.setBounds(0,0,setdp((int)(((float)drawable1.getMinimumWidth()/drawable1.getMinimumHeight())*25)),setdp(25));
        et_input_verification_code_phone.setCompoundDrawables(drawable1,null,null,null);
        et_input_verification_code_phone.setCompoundDrawablePadding(setdp(20));
        setTextSize(et_input_verification_code_phone,2);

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
        tv_send_verification_code_phone.setOnClickListener(this);
        tv_confirm_phone.setOnClickListener(this);
        tv_next_say_phone.setOnClickListener(this);
    }

    @Override
    public void leftRespond() {
        if(sourceType !=5){
            saveLoginAndNavigate(true);
        }
        super.leftRespond();
    }
    //检查手机号码输入
    private Boolean checkPhoneNumber() {
        phoneNumber = et_input_phone_number_phone.getText().toString();
        if (phoneNumber.length() <= 0) {
            showLongToast("手机号不能为空！");
            return false;
        }

        if (!ValidationUtils.isPhoneNumber(phoneNumber)) {
            showLongToast("手机号格式错误！");
            return false;
        }
        return true;
    }

    private void login(String username, String password) {
        params = new RequestParams();
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("password",password);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/login" + AppConfig.urlSuffix, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("recode")) {
                            final LoginUserBean loginUserBean = JsonParser.fromJson(responseInfo.result.trim(), LoginUserBean.class);
                            Logger.debug(loginUserBean.toString());
                            if (loginUserBean.getRecode() == 0) {
                                judgeAndJump(loginUserBean, username, password, 1);
                            } else {
                                showLongToast(loginUserBean.getErrmsg());
                            }
                        } else {
                            showLongToast(R.string.net_error);
                        }
                        LoadingDismiss();
                    }
                });
    }
    /**
     * 保存登录信息并跳转
     */
    void saveLoginAndNavigate(boolean isSkip){
        LoadingDismiss();
        PrefUtils.put(getApplicationContext(), "youpuusername", AppConfig.username);
        PrefUtils.put(getApplicationContext(), "youpupwd", AppConfig.password);
        PrefUtils.put(getApplicationContext(), "logintype", 1);
        if (AppConfig.entryType==80){
            finish();
            Intent intent=new Intent(BindPhoneNewActivity.this, AccountManagementNewActivity.class);
            intent.putExtra("phoneNum",phoneNumber);
            startActivityForResult(intent,139);
        }else {
            login(AppConfig.username,AppConfig.password);
        }

    }
    //发送绑定验证码
    private void sendVerificationCode() {
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", phoneNumber);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/sendvalidatecode" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final BaseBean baseBean = JsonParser.fromJson(responseInfo.result.trim(), BaseBean.class);
                    Logger.debug(baseBean.toString());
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
        params = new RequestParams();
        params.addQueryStringParameter("mobile", phoneNumber);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/SMSecode" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final SidUidBean sidUidBean = JsonParser.fromJson(responseInfo.result.trim(), SidUidBean.class);
                    Logger.debug(sidUidBean.toString());
                    if (sidUidBean.getRecode() == 0) {
                        AppConfig.sessionId = sidUidBean.getSessionid();
                        AppConfig.userId = sidUidBean.getUid();
                        tv_send_verification_code_phone.setEnabled(false);
                        et_input_phone_number_phone.setEnabled(false);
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
        verificationCode = et_input_verification_code_phone.getText().toString();
        if (verificationCode.length() <= 0) {
            showLongToast("验证码不能为空！");
            return false;
        }

        if (!ValidationUtils.isVerificationCode(verificationCode)) {
            showLongToast("验证码输入错误！");
            return false;
        }
        return true;
    }

    //确认验证码
    private void submitVerificationCode() {
        ContentRequestParamsOne();
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("validatecode", verificationCode);
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/validatecode" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final BaseBean baseBean = JsonParser.fromJson(responseInfo.result.trim(), BaseBean.class);
                    Logger.debug(baseBean.toString());
                    if(baseBean.getRecode() == 0) {
                        countDownTimer.cancel();
                        if(sourceType == 5){
                            Intent intent =new Intent();
                            AppConfig.phoneNumber=phoneNumber;
                            intent.putExtra("find_password",6);
                            intent.setClass(BindPhoneNewActivity.this, PwdSubmitActivity.class);
                            startActivity(intent);
                        }else {
                            switch (AppConfig.userType) {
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
        ContentRequestParamsOne();
        params.addQueryStringParameter("username", AppConfig.username);
        params.addQueryStringParameter("gender", AppConfig.gender);
        params.addQueryStringParameter("province", AppConfig.province);
        params.addQueryStringParameter("city", AppConfig.city);
        params.addQueryStringParameter("county", AppConfig.county);
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("email", AppConfig.email);
        params.addQueryStringParameter("needname", AppConfig.needname);
        params.addQueryStringParameter("grade", AppConfig.grade);
        switch (AppConfig.userType) {
            case 1:
                //学生端参数
                params.addQueryStringParameter("school", AppConfig.school);
                params.addQueryStringParameter("phase", AppConfig.phase);
                params.addQueryStringParameter("area", AppConfig.area);
                params.addQueryStringParameter("math", "" + AppConfig.loginUser.getUserinfo().getMath().getId());
                params.addQueryStringParameter("phy", "" + AppConfig.loginUser.getUserinfo().getPhy().getId());
                params.addQueryStringParameter("chm", "" + AppConfig.loginUser.getUserinfo().getChm().getId());
                params.addQueryStringParameter("mas1", "" + AppConfig.loginUser.getUserinfo().getMas1().getId());
                params.addQueryStringParameter("mas2", "" + AppConfig.loginUser.getUserinfo().getMas2().getId());
                break;
            case 2:
                //家长端参数
                params.addQueryStringParameter("birthday", AppConfig.birthday);
                params.addQueryStringParameter("education", AppConfig.education);
                params.addQueryStringParameter("occupation", AppConfig.occupation);
                break;
        }
        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/s/updateuserinfo" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final LoginUserBean loginUserBean = JsonParser.fromJson(responseInfo.result.trim(), LoginUserBean.class);
                    Logger.debug(loginUserBean.toString());
                    if (loginUserBean.getRecode() == 0) {
                        AppConfig.loginUser = loginUserBean;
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
        leftRespond();
    }
    final void updateAdultInfo() {
        ContentRequestParamsOne();
        params.addQueryStringParameter("username", AppConfig.username);
        params.addQueryStringParameter("gender", AppConfig.gender);
        params.addQueryStringParameter("province", AppConfig.province);
        params.addQueryStringParameter("city", AppConfig.city);
        params.addQueryStringParameter("county", AppConfig.county);
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("email", AppConfig.email);
        params.addQueryStringParameter("needname", AppConfig.needname);

        //家长端参数
        params.addQueryStringParameter("birthday", AppConfig.birthday);
        params.addQueryStringParameter("education", AppConfig.education);
        params.addQueryStringParameter("occupation", AppConfig.occupation);

        getData(HttpRequest.HttpMethod.POST, "http://api.app.example/detector/api/submit/p/updateuserinfo" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    final BaseBean baseBean = JsonParser.fromJson(responseInfo.result.trim(), BaseBean.class);
                    Logger.debug(baseBean.toString());
                    if (baseBean.getRecode() == 0) {

                        PrefUtils.put(getApplicationContext(), "youpuusername", AppConfig.username);
                        PrefUtils.put(getApplicationContext(), "youpupwd", AppConfig.password);
                        PrefUtils.put(getApplicationContext(), "logintype", 1);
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
                if (checkPhoneNumber()) {
                    if(sourceType ==5) {
                        sendSmsCode();
                    }else {
                        sendVerificationCode();
                    }
                }
                break;
            case R.id.tv_confirm_phone:
                if (checkPhoneNumber() && checkVerificationCode()) {
                    submitVerificationCode();
                }
                break;
            case R.id.tv_next_say_phone:
                switch (AppConfig.userType) {
                    case 1:
                        saveLoginAndNavigate(false);
                        break;
                    case 2:
                        updateAdultInfo();//再次修改用户信息
                        break;
                }
                break;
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
