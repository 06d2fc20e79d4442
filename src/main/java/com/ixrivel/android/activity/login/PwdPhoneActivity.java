/*
 * Drives the first step of a password reset: the user enters a phone number, asks for an SMS code,
 * then submits that code. Asking for a code posts the number. On a zero recode it stores the
 * returned session and user ids in AppGlobals, hides the request link and starts a 121-second
 * countdown that brings the link back. Submitting posts the number and code. On a zero recode it
 * cancels the countdown, records the phone in AppGlobals.verifiedPhone and opens
 * PwdSubmitActivity.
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.activity.login.PwdSubmitActivity;
import com.velvevel.ixrivel.bean.SidUidBean;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.Validator;

public class PwdPhoneActivity extends BaseActivity {
	private TextView tv_obtain_verify_number,
			tv_username_password_error, tv_agin_obtain_number_time,
			btn_parent_create_next, btn_parent_create_next_choice;
	private EditText tv_input_create_number, et_input_validatecode;
	/**
	 * number keeps the field text from the most recent tap on the request link, whether that check
	 * passed or not; validateCode sends this value, not a fresh read of the field.
	 */
	private String number, validatecode;
	/**
	 * Created in init with 121000 ms in total and 1000 ms ticks; it is started only after a
	 * successful code request and cancelled after a successful verification.
	 */
	public TimeCount time;

	@Override
	protected void findViews() {
		this.setContentView(R.layout.activity_password_reset_phone);

		this.tv_obtain_verify_number = (TextView) this
				.findViewById(R.id.tv_obtain_verify_number);
		this.tv_username_password_error = (TextView) this
				.findViewById(R.id.tv_username_password_error);
		this.tv_agin_obtain_number_time = (TextView) this
				.findViewById(R.id.tv_agin_obtain_number_time);
		this.tv_input_create_number = (EditText) this
				.findViewById(R.id.tv_input_create_number);
		this.et_input_validatecode = (EditText) this
				.findViewById(R.id.et_input_validatecode);
		this.btn_parent_create_next = (Button) this
				.findViewById(R.id.btn_parent_create_next);
	}

	@Override
	protected void init() {
		shareBtnHide();
		setTile("找回密码");
		time = new TimeCount(121000, 1000);
	}

	@Override
	protected void setListeners() {
		this.tv_obtain_verify_number.setOnClickListener(this);
		this.btn_parent_create_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each button first checks its input locally; a failed check writes its message to
		// tv_username_password_error and no request is sent.
		switch (v.getId()) {
		case R.id.btn_parent_create_next:
			if (checkValidateCode())
				validateCode();
			break;
		case R.id.tv_obtain_verify_number:
			if (this.checkTelephoneNumber())
				sendValidateCode();
			break;
		}
	}

	/**
	 * 检测手机号
	 */
	private Boolean checkTelephoneNumber() {
		Boolean flag = false;
		number = this.tv_input_create_number.getText().toString();
		// An empty number and one rejected by Validator.isAccount6To16 show different messages;
		// only input passing both returns true.
		if (number.length() <= 0) {
			this.tv_username_password_error.setText("手机号不能为空！");
		} else if (!Validator.isAccount6To16(number)) {
			this.tv_username_password_error.setText("手机号格式错误！");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 检测验证码
	 */
	private Boolean checkValidateCode() {
		Boolean flag = false;
		validatecode = this.et_input_validatecode.getText().toString();

		// Same pattern as the phone check: empty input first, then Validator.isFourDigitCode, and
		// only input passing both returns true.
		if (validatecode.length() <= 0) {
			this.tv_username_password_error.setText("验证码不能为空！");
		} else if (!Validator.isFourDigitCode(validatecode)) {
			this.tv_username_password_error.setText("验证码输入错误！");
		} else {
			flag = true;
		}
		return flag;
	}

	private void validateCode() {
		ContentRequestParamsOne();
		// The parameters go into the inherited params field after ContentRequestParamsOne(): the
		// number from the last phone check and the code just read.
		params.addQueryStringParameter("mobile", number);
		params.addQueryStringParameter("validatecode", validatecode);

		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.service.example/detector/api/submit/validatecode"
				+ AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A body without the text "recode" is shown as a server error and is not parsed;
				// with it, a recode of 0 means success and any other value shows the server's
				// errmsg.
				if (responseInfo.result.contains("recode")) {
					BaseBean bean = GsonHelper.fromJson2(
							responseInfo.result.trim(), BaseBean.class);
					Debug.println(bean.toString());
					if (bean.getRecode() == 0) {
						// Cancelling stops the countdown before leaving, so its onFinish no longer
						// changes this screen's views.
						time.cancel();
						AppGlobals.verifiedPhone = number;
						Intent intPwd = new Intent();
						intPwd.setClass(PwdPhoneActivity.this,
								PwdSubmitActivity.class);
						
						startActivity(intPwd);
					} else {
						tv_username_password_error.setText(bean.getErrmsg());
					}
				} else {
					ToastUtil
							.showToast(getApplicationContext(),
									R.string.server_error);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport failures go to showErrorByCode with the HttpException's code, and the
				// error text on this screen is left as it was.
				showErrorByCode(error.getExceptionCode());
			}

		});
	}

	private void sendValidateCode() {
		// A fresh RequestParams is built here, so the mobile number is its only query parameter.
		params = new RequestParams();
		params.addQueryStringParameter("mobile", number);

		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.service.example/detector/api/submit/SMSecode"
				+ AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					SidUidBean bean = GsonHelper.fromJson2(
							responseInfo.result.trim(), SidUidBean.class);
					Debug.println(bean.toString());
					if (bean.getRecode() == 0) {
						tv_username_password_error.setText("");
						// The session and user ids that come back with the code are kept in
						// AppGlobals rather than on this activity.
						AppGlobals.sessionId = bean.getSessionid();
						AppGlobals.userId = bean.getUid();
						// Swapping the two views hides the request link while the countdown runs,
						// so no second code can be asked for from here until onFinish.
						tv_agin_obtain_number_time.setVisibility(View.VISIBLE);
						tv_obtain_verify_number.setVisibility(View.GONE);
						time.start();
					} else {
						tv_username_password_error.setText(bean.getErrmsg());
					}
				} else {
					ToastUtil
							.showToast(getApplicationContext(),
									R.string.server_error);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showErrorByCode(error.getExceptionCode());
			}

		});
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Shows the request link again once the 121 seconds have run out, so a new code can be
			// asked for.
			tv_agin_obtain_number_time.setVisibility(View.GONE);
			tv_obtain_verify_number.setVisibility(View.VISIBLE);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, so 45300 ms left shows "45s".
			tv_agin_obtain_number_time.setText(millisUntilFinished / 1000 + "s");
		}
	}

}
