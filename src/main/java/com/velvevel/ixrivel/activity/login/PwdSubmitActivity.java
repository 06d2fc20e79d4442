/*
 * Sets a new password for the phone number held in AppGlobals.verifiedPhone. Pressing the
 * right-hand "完成" button runs validatePasswords, which stores the text in newPassword. It then
 * runs submitNewPassword, which POSTs the mobile number and password to the modifypassword
 * endpoint. When the reply's recode is 0, the user is logged in with the new password through
 * LoginHelper.
 */
package com.velvevel.ixrivel.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 
 * 设置密码页面
 */
public class PwdSubmitActivity extends BaseActivity  {

	/**
	 * Filled by findViews, so init, which writes to accountView, must run after it.
	 */
	private TextView accountView, accountNameView, passwordView, confirmPasswordView, warningView, tipsLabel,
			registerTips;
	private EditText passwordInput, confirmPasswordInput;
	private LinearLayout row1Layout;
	private RelativeLayout accountRow, confirmRow;
	/**
	 * Set by validatePasswords, then read by submitNewPassword and its success callback to log in,
	 * so validation must come first.
	 */
	private String newPassword;

	@Override
	protected void findViews() {
		this.setContentView(R.layout.setting_ixrivel_password);

		// 控件初始化
		accountView = (TextView) findViewById(R.id.tv_ixrivel_account);
		accountNameView = (TextView) findViewById(R.id.tv_account_number_name);
		passwordView = (TextView) findViewById(R.id.tv_ixrivel_password);
		confirmPasswordView = (TextView) findViewById(R.id.tv_confirm_password);
		warningView = (TextView) findViewById(R.id.tv_ixrivel_pas_warning);
		tipsLabel = (TextView) findViewById(R.id.tv_tips_label);
		registerTips = (TextView) findViewById(R.id.tv_register_tips);

		passwordInput = (EditText) findViewById(R.id.et_input_password);
		confirmPasswordInput = (EditText) findViewById(R.id.et_input_password_agin);

		row1Layout = (LinearLayout) findViewById(R.id.ll_setpwd_row1);
		accountRow = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
		accountRow = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
		confirmRow = (RelativeLayout) findViewById(R.id.rl_confirm_password);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "重新设置有谱密码");
		setRight(0, "完成");
		// Adding "" turns verifiedPhone into a String for setText; if it is null, the text "null"
		// is shown.
		accountView.setText(AppGlobals.verifiedPhone + "");
		accountView.setEnabled(false);
	}

	@Override
	protected void initView() {
	}

	@Override
	public void rightRespond() {
		if (validatePasswords()) {
			submitNewPassword();
		}
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	private void submitNewPassword() {
		ContentRequestParamsOne();
		params.addQueryStringParameter("mobile", AppGlobals.verifiedPhone);
		params.addQueryStringParameter("password", newPassword);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/modifypassword" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						// A body without "recode" is treated as a server error before any parsing.
						// With recode 0 the user is logged in; any other value shows the server's
						// errmsg.
						if (resultInfo.result.contains("recode")) {
							BaseBean baseBean = GsonHelper.fromJson2(resultInfo.result.trim(), BaseBean.class);
							DebugLog.println(baseBean.toString());
							if (baseBean.getRecode() == 0) {
								// The verified phone number is used as the login account, with the
								// password just submitted.
								LoginHelper.loginWithPassword(mActivity, AppGlobals.verifiedPhone, newPassword);
							} else {
								showShortToast(baseBean.getErrmsg());
							}
						} else {
							showLongToast(R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException e,
							String arg1) {
						// Network or HTTP failures are shown by their exception code and do not
						// log the user in.
						showErrorByCode(e.getExceptionCode());
					}
				});
	}

	private Boolean validatePasswords() {
		// Unlike the login screen, spaces are kept here, so " abc123" is checked and sent with its
		// leading space.
		newPassword = passwordInput.getText().toString();
		if (newPassword.length() <= 0) {
			showShortToast("密码不能为空！");
			return false;
		} else if (!Validator.isAccount6To16(newPassword)) {
			showShortToast("密码格式输入错误！");
			return false;
		}
		String confirmpwd = confirmPasswordInput.getText().toString();
		// The confirmation must match exactly, including letter case and spaces.
		if (!confirmpwd.equals(newPassword)) {
			showShortToast("密码不一样哦,请正确输入！");
			return false;
		}
		return true;
	}
}
