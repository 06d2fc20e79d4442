/*
 * Completes a password reset: once the new password is entered twice and passes local checks, it
 * posts GloableParams.MOBILE with that password to the modify-password endpoint. A zero recode
 * there leads to getUserInfo, which fetches the user's details, stores them in
 * GloableParams.USERINFO and hands them to judgeAndJump. Server replies without "recode" show a
 * generic server error, and transport failures go to showErrorByCode. init prefills the phone
 * field from GloableParams.MOBILE, but the update request reads the global value, not the field.
 */
package com.ixrivel.android.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixrivel.android.GloableParams;
import com.ixrivel.android.activity.BaseActivity;
import com.ixrivel.android.bean.CommonTwoBean;
import com.ixrivel.android.bean.LoginUserBean;
import com.ixrivel.android.util.Debug;
import com.ixrivel.android.util.GsonUtil;
import com.ixrivel.android.util.PromptManager;
import com.ixrivel.android.util.RegexpUtil;

public class PwdSubmitActivity extends BaseActivity {
	private TextView tv_login_create_tip, tv_obtain_verify_number,
			tv_username_password_error, tv_agin_obtain_number_time,
			btn_parent_create_next, btn_parent_create_next_choice;
	private EditText tv_input_password, tv_input_studentpsd_agin,
			et_input_validatecode, tv_input_create_number;
	/**
	 * password is set by checkRegInfo just before updateUserInfo runs and sends it.
	 */
	private String number, password, validatecode;

	@Override
	protected void findViews() {
		this.setContentView(R.layout.activity_password_reset_submit);

		this.tv_obtain_verify_number = (TextView) this
				.findViewById(R.id.tv_obtain_verify_number);
		this.tv_username_password_error = (TextView) this
				.findViewById(R.id.tv_username_password_error);
		this.tv_agin_obtain_number_time = (TextView) this
				.findViewById(R.id.tv_agin_obtain_number_time);
		this.tv_input_create_number = (EditText) this
				.findViewById(R.id.tv_input_create_number);
		this.tv_input_password = (EditText) this
				.findViewById(R.id.tv_input_password);
		this.tv_input_studentpsd_agin = (EditText) this
				.findViewById(R.id.tv_input_studentpsd_agin);
		this.btn_parent_create_next = (Button) this
				.findViewById(R.id.btn_parent_create_next);
		this.tv_login_create_tip = (TextView) this
				.findViewById(R.id.tv_login_create_tip);
	}

	@Override
	protected void init() {
		hideAllBtn();
		setTile("重设密码");
		tv_input_create_number.setText(GloableParams.MOBILE);
	}

	@Override
	protected void setListeners() {
		this.btn_parent_create_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the next button has a listener, so every submission passes checkRegInfo first.
		switch (v.getId()) {
		case R.id.btn_parent_create_next:
			if (checkRegInfo())
				updateUserInfo();
			break;
		}
	}

	/**
	 * 检测手机号
	 */
	private Boolean checkTelephoneNumber() {
		Boolean flag = false;
		number = this.tv_input_create_number.getText().toString();
		// The number must pass the same RegexpUtil.isCorrectUserPwd rule that checkRegInfo applies
		// to passwords.
		if (number.length() <= 0) {
			this.tv_username_password_error.setText("手机号不能为空！");
		} else if (!RegexpUtil.isCorrectUserPwd(number)) {
			this.tv_username_password_error.setText("手机号格式错误！");
		} else {
			flag = true;
		}
		return flag;
	}

	private void updateUserInfo() {
		ContentRequestParamsOne();
		// The mobile comes from GloableParams.MOBILE, so editing the prefilled field does not
		// change what is sent.
		params.addQueryStringParameter("mobile", GloableParams.MOBILE);
		params.addQueryStringParameter("password", password);

		getdata(HttpRequest.HttpMethod.POST,
				"http://api.service.example/detector/api/submit/modifypassword"
				+ GloableParams.HEADER, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// On a zero recode the flow goes on to getUserInfo; any other recode shows the
				// server's errmsg in tv_username_password_error.
				if (responseInfo.result.contains("recode")) {
					CommonTwoBean bean = GsonUtil.jsonToBean(
							responseInfo.result.trim(), CommonTwoBean.class);
					Debug.println(bean.toString());
					if (bean.getRecode() == 0) {
						getUserInfo();
					} else {
						tv_username_password_error.setText(bean.getErrmsg());
					}
				} else {
					PromptManager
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

	public void getUserInfo() {
		// Only the params returned by ContentRequestParamsOne() are sent; this request adds no
		// phone or password.
		RequestParams params = ContentRequestParamsOne();
		getdata(HttpRequest.HttpMethod.POST,
				"http://api.service.example/detector/api/view/s/getuserinfo"
				+ GloableParams.HEADER, params, new RequestCallBack<String>() {

			private LoginUserBean userBean;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					userBean = GsonUtil.jsonToBean(
							responseInfo.result.trim(), LoginUserBean.class);
					Debug.println("----MainPageActivity---userBean------------"
							+ userBean.toString());
					
					// Unlike the password update, a non-zero recode here shows the generic server
					// error rather than the server's errmsg.
					if (userBean.getRecode() == 0) {
						// The bean is stored in GloableParams.USERINFO before it is passed to
						// judgeAndJump.
						GloableParams.USERINFO = userBean;
						judgeAndJump(userBean);
					} else {
						PromptManager
								.showToast(getApplicationContext(),
										R.string.server_error);
					}
				} else {
					PromptManager.showToast(getApplicationContext(),
							R.string.server_error);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showErrorByCode(error.getExceptionCode());
			}

		});
	}

	/**
	 * Checks run in order and stop at the first failure: empty password, then
	 * RegexpUtil.isCorrectUserPwd, then an exact match with the second entry. Messages go to
	 * tv_login_create_tip, not the view used for server replies.
	 */
	private Boolean checkRegInfo() {
		// 检查密码
		Boolean flag = true;
		password = this.tv_input_password.getText().toString();
		if (password.length() <= 0) {
			this.tv_login_create_tip.setText("密码不能为空！");
			flag = false;
		} else if (!RegexpUtil.isCorrectUserPwd(password)) {
			this.tv_login_create_tip.setText("密码格式输入错误！");
			flag = false;
		} else {// 检查两次密码
			String passwordtwo = this.tv_input_studentpsd_agin.getText()
					.toString();
			// equals compares exactly, so "abc123" against "abc123 " or "ABC123" counts as a
			// mismatch and returns false.
			if (!passwordtwo.equals(password)) {
				this.tv_login_create_tip.setText("密码不一样哦,请正确输入！");
				flag = false;
			} else {
				flag = true;
			}

		}
		return flag;
	}

	/**
	 * 检测验证码
	 */
	private void validateCode() {
		// Sends the number and validatecode fields; a zero recode goes straight on to
		// updateUserInfo, so an accepted code is followed at once by the password change.
		ContentRequestParamsOne();
		params.addQueryStringParameter("mobile", number);
		params.addQueryStringParameter("validatecode", validatecode);

		getdata(HttpRequest.HttpMethod.POST,
				"http://api.service.example/detector/api/submit/validatecode"
				+ GloableParams.HEADER, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result.contains("recode")) {
					CommonTwoBean bean = GsonUtil.jsonToBean(
							responseInfo.result.trim(), CommonTwoBean.class);
					Debug.println(bean.toString());
					if (bean.getRecode() == 0) {
						updateUserInfo();
					} else {
						tv_username_password_error.setText(bean.getErrmsg());
					}
				} else {
					PromptManager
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

}
