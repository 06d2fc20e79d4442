/*
 * Drives the phone-binding step of sign-up: it checks a typed mobile number, asks the server to
 * send a code, checks the code the user enters, and then submits the collected registration
 * profile. Values held in AppGlobals by earlier steps, above all registerType (set by
 * LoginCreateAccountActivity), decide which profile request runs and where the user goes next. The
 * fields number and validatecode are filled by the two check methods and read later by the request
 * methods, so a check must run before the request that uses its value. Every request handler reads
 * a body only if it contains "recode", and treats recode 0 as success.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.activity.main.MainPageActivity;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.Validator;

public class LoginBoundPhoneActivity extends BaseActivity {
	private TextView tv_obtain_verify_number;
	private TextView tv_username_password_error;
	private EditText tv_input_create_number;
	private TextView tv_agin_obtain_number_time;
	private EditText et_input_validatecode;
	private TextView btn_parent_create_next_choice;
	private TextView btn_parent_create_next;
	/**
	 * Starts empty and is refreshed only by checkTelephoneNumber, so the skip button path sends
	 * whatever that check last stored, or an empty string if it never ran.
	 */
	private String number = "";
	/**
	 * Set only by checkValidateCode and read by validateCode.
	 */
	private String validatecode;
	
	/**
	 * Resend countdown; started after a code is sent, and cancelled once the code is accepted so
	 * that onFinish does not show the resend link again.
	 */
	public TimeCount time;
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_login_bound_phone);
		tv_obtain_verify_number = (TextView) findViewById(R.id.tv_obtain_verify_number);
		tv_username_password_error =(TextView) findViewById(R.id.tv_username_password_error);
		tv_agin_obtain_number_time =(TextView) findViewById(R.id.tv_agin_obtain_number_time);
		tv_input_create_number = (EditText) findViewById(R.id.tv_input_create_number);
		et_input_validatecode = (EditText) findViewById(R.id.et_input_validatecode);
		btn_parent_create_next = (Button) findViewById(R.id.btn_parent_create_next);
		btn_parent_create_next_choice = (Button) findViewById(R.id.btn_parent_create_next_choice);
	}

	@Override
	protected void init() {
		hideAllBtn();
		setTile("绑定手机号码");
		showGlodCoins(300);
		// 121000 ms in 1000 ms steps gives roughly a two-minute wait before the user can ask for
		// another code.
		time = new TimeCount(121000, 1000);
	}

	@Override
	protected void setListeners() {
		tv_obtain_verify_number.setOnClickListener(this);
		btn_parent_create_next.setOnClickListener(this);
		btn_parent_create_next_choice.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_obtain_verify_number://获取验证码
			if(this.checkTelephoneNumber()) {
				this.sendValidateCode();
			}
			break;
		case R.id.btn_parent_create_next://绑定手机号码
            if(this.checkTelephoneNumber()) {
				if(this.checkValidateCode()) {
					this.validateCode();
				}
			}
			break;
		// This button submits the profile directly with no code check; registerType 1 and 2 pick
		// the request, and any other value does nothing.
		case R.id.btn_parent_create_next_choice:
			switch (AppGlobals.registerType) {
			case 1:
				this.updateUserInfo();
				break;
			case 2:
				this.updateParentInfo();
				break;
			}
			break;
		}
	}
	/**
     * 验证手机号码
     */
	private Boolean checkTelephoneNumber() {
		// Fails on an empty entry first, then on Validator.isAccount6To16; only the first failing
		// rule writes its message into the error view.
		Boolean flag = true;
		number = tv_input_create_number.getText().toString();
		if(number.length()<=0) {
			tv_username_password_error.setText("手机号不能为空！");
			flag = false;
		}else if(!Validator.isAccount6To16(number)) {
			tv_username_password_error.setText("手机号格式错误！");
			flag = false;
		}	
		return flag;
	}
	/**
     * 验证验证码
     */
	private Boolean checkValidateCode() {
		// Same pattern as the phone check: empty input is reported before the
		// Validator.isFourDigitCode test.
		Boolean flag = true;
		validatecode = et_input_validatecode.getText().toString();
		if(validatecode.length()<=0) {
			tv_username_password_error.setText("验证码不能为空！");
			flag = false;
		}else if(!Validator.isFourDigitCode(validatecode)) {
		    tv_username_password_error.setText("验证码输入错误！");
		    flag = false;
		}
		return flag;
	}
	/**
     * 学生注册信息
     */
	private void updateUserInfo() {
		// Builds on the request parameters prepared by ContentRequestParamsOne, then adds the
		// shared profile fields with the checked mobile number.
		ContentRequestParamsOne();
		params.addQueryStringParameter("username", AppGlobals.userName);
        params.addQueryStringParameter("gender", AppGlobals.sex);
        params.addQueryStringParameter("province", AppGlobals.provinceId);
        params.addQueryStringParameter("city", AppGlobals.cityId);
        params.addQueryStringParameter("county", AppGlobals.districtId);
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("email", AppGlobals.email);
        params.addQueryStringParameter("needname", AppGlobals.needName);
        params.addQueryStringParameter("grade", AppGlobals.gradeId);
		// Adds the extra fields for the register type: school, phase, area and the three subject
		// ids for type 1, or birthday, education and occupation for type 2.
		switch (AppGlobals.registerType) {
		case 1:
			params.addQueryStringParameter("school", AppGlobals.schoolId);
		    params.addQueryStringParameter("phase", AppGlobals.phaseId);
		    params.addQueryStringParameter("area", AppGlobals.areaId);
		    params.addQueryStringParameter("math", GloableParams.MATHID);
		    params.addQueryStringParameter("phy", GloableParams.PHYID);
		    params.addQueryStringParameter("chm", GloableParams.CHMID);
			break;
		case 2:
			params.addQueryStringParameter("birthday", AppGlobals.birthday);
		    params.addQueryStringParameter("education", AppGlobals.education);
		    params.addQueryStringParameter("occupation", AppGlobals.profession);
			break;
			
		}
		
		// AppGlobals.versionQuery is appended to the endpoint path as-is, so it must already carry
		// its own query separator.
		getDataNoLoad(HttpRequest.HttpMethod.POST,"http://api.learnhub.example/detector/api/submit/s/updateuserinfo"+AppGlobals.versionQuery, params,
		new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A body without the text "recode" is not parsed at all and only shows the generic
				// server error toast.
				if(responseInfo.result.contains("recode")){
					BaseBean commonbean = GsonHelper.fromJson2(responseInfo.result.trim(),
							BaseBean.class);
					Debug.println(commonbean.toString());
			        // On success the user goes to the main page; otherwise the server's errmsg is
			        // shown in the same error view the local checks use.
			        if(commonbean.getRecode()==0){
			        	Intent intent = new Intent();
						intent.setClass(LoginBoundPhoneActivity.this,
								MainPageActivity.class);
						startActivity(intent);
			        }else{
			        	tv_username_password_error.setText(commonbean.getErrmsg());
			        }
				}else{
					ToastUtil.showToast(
							getApplicationContext(),
							R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException error,
					String msg) {
				showErrorByCode(error.getExceptionCode());
			}
		});
	}
	/**
     * 家长注册信息
     */
	private void updateParentInfo() {
		// Sends the shared profile fields plus the parent-only fields to the parent endpoint, with
		// no type switch.
		ContentRequestParamsOne();
		params.addQueryStringParameter("username", AppGlobals.userName);
        params.addQueryStringParameter("gender", AppGlobals.sex);
        params.addQueryStringParameter("province", AppGlobals.provinceId);
        params.addQueryStringParameter("city", AppGlobals.cityId);
        params.addQueryStringParameter("county", AppGlobals.districtId);
        params.addQueryStringParameter("mobile", number);
        params.addQueryStringParameter("email", AppGlobals.email);
        params.addQueryStringParameter("needname", AppGlobals.needName);
		params.addQueryStringParameter("birthday", AppGlobals.birthday);
	    params.addQueryStringParameter("education", AppGlobals.education);
	    params.addQueryStringParameter("occupation", AppGlobals.profession);
		getDataNoLoad(HttpRequest.HttpMethod.POST,"http://api.learnhub.example/detector/api/submit/p/updateuserinfo"+AppGlobals.versionQuery, params,
		new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if(responseInfo.result.contains("recode")){
					BaseBean commonbean = GsonHelper.fromJson2(responseInfo.result.trim(),
							BaseBean.class);
					Debug.println(commonbean.toString());
			        if(commonbean.getRecode()==0){
			        	Intent intent = new Intent();
						// The extra "type" = 215 is handed to WebPersonInfoActivity, which is
						// where a parent continues after a successful submit.
						intent.putExtra("type", 215);
						intent.setClass(LoginBoundPhoneActivity.this,
								WebPersonInfoActivity.class);
						startActivity(intent);
			        }else{
			        	tv_username_password_error.setText(commonbean.getErrmsg());
					}
				}else{
					ToastUtil.showToast(
							getApplicationContext(),
							R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException error,
					String msg) {
				showErrorByCode(error.getExceptionCode());
			}
		});
	}
	
	/***
     * 验证验证码是否正确
     */
    private void validateCode() {
		// Sends the mobile number and code stored by the two check methods, so the caller must
		// have run both checks first.
		ContentRequestParamsOne();
		params.addQueryStringParameter("mobile", number);
		params.addQueryStringParameter("validatecode", validatecode);
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.learnhub.example/detector/api/submit/validatecode"
						+ AppGlobals.versionQuery,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							BaseBean commonbean = GsonHelper.fromJson2(
									responseInfo.result.trim(), BaseBean.class);
							Debug.println(commonbean.toString());
							if (commonbean.getRecode() == 0) {
								// Stop the countdown before moving on, so that a later tick or
								// onFinish does not change views while the profile request runs.
								time.cancel();
								switch (AppGlobals.registerType) {
								case 1:
									updateUserInfo();
									break;
								case 2:
									updateParentInfo();
									break;
								}

							} else {
								tv_username_password_error
										.setText(commonbean.getErrmsg());
							}
						} else {
							ToastUtil.showToast(
									getApplicationContext(),
									R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}
	/***
     * 获取登录验证登录验证码
     */
	private void sendValidateCode() {
		// Sends only the mobile number; the server decides whether it can deliver a code.
		ContentRequestParamsOne();
		params.addQueryStringParameter("mobile", number);
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.learnhub.example/detector/api/submit/sendvalidatecode"
						+ AppGlobals.versionQuery,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							BaseBean commonbean = GsonHelper.fromJson2(
									responseInfo.result.trim(), BaseBean.class);
							Debug.println(commonbean.toString());
							if (commonbean.getRecode() == 0) {
								// Clear old errors, swap the "get code" link for the countdown
								// text, and start the timer; the link stays hidden until
								// TimeCount.onFinish shows it again, which blocks repeat sends
								// during the wait.
								tv_username_password_error.setText("");
								tv_agin_obtain_number_time.setVisibility(View.VISIBLE);
								tv_obtain_verify_number.setVisibility(View.GONE);
								time.start();
							} else {
								tv_username_password_error
										.setText(commonbean.getErrmsg());
							}
						} else {
							ToastUtil.showToast(
									getApplicationContext(),
									R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}
	
	/*
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Runs on the activity's views, so it is an inner class tied to this activity instance.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
        	// Shows the "get code" link again once the countdown ends, so a new code can be
        	// requested.
        	tv_agin_obtain_number_time.setVisibility(View.GONE);
			tv_obtain_verify_number.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        	// Integer division cuts off the fraction, e.g. 61500 ms left shows "61s".
        	tv_agin_obtain_number_time.setText(millisUntilFinished/1000+"s");
        }
    }
}
