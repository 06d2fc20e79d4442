/*
 * Collects a username and password twice, checks them locally, and registers a new student or
 * parent account with the server. The account type comes from the "ChoiceIdentity" intent extra
 * and is kept in AppGlobals.registerType, where later steps such as LoginBoundPhoneActivity read
 * it. On a successful register, the user name, session id and user id returned are stored in
 * AppGlobals before the next screen opens.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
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
import com.tendcloud.tenddata.TCAgent;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.bean.RegisterBean;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.Validator;

public class LoginCreateAccountActivity extends BaseActivity {
	
	private Button btn_parent_create_next;
	private int choiceIdentity;
	private EditText tv_input_create_user;//用户名
	private EditText tv_input_password;//密码
	private EditText tv_input_studentpsd_agin;//再次输入密码
	private TextView tv_login_create_tip;
	private String username;//用户名
	private String password;//密码
	
	
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_login_create_account);
	    btn_parent_create_next = (Button) findViewById(R.id.btn_parent_create_next);
	    tv_input_create_user = (EditText) findViewById(R.id.tv_input_create_user);
	    tv_input_password = (EditText) findViewById(R.id.tv_input_password);
	    tv_input_studentpsd_agin = (EditText) findViewById(R.id.tv_input_studentpsd_agin);
	    tv_login_create_tip = (TextView) findViewById(R.id.tv_login_create_tip);
	}

	@Override
	protected void init() {
		hideAllBtn();
		// Defaults to 1 (student) when the extra is absent; a value other than 1 or 2 leaves the
		// title unset.
		AppGlobals.registerType = getIntent().getIntExtra(
				"ChoiceIdentity", 1);
		switch(AppGlobals.registerType) {
		case 1:
			setTile("创建学生账号");
			break;
		case 2:
			setTile("创建家长账号");
			break;
		}
	}

	
	/***
     * 注册请求
     */
	private void userRegister(Boolean regflag) {
		// The click handler calls this after every check, so a false flag must leave it doing
		// nothing.
		if (regflag) {
			// A fresh parameter set holding only the username, password and type; the type goes as
			// text, e.g. 2 becomes "2".
			params = new RequestParams();
			params.addQueryStringParameter("username", username);
			params.addQueryStringParameter("password", password);
			params.addQueryStringParameter("type", AppGlobals.registerType+"");
			getDataNoLoad(HttpRequest.HttpMethod.POST,
					"http://api.learnhub.example/detector/api/submit/register"
							+ AppGlobals.versionQuery, params,
					new RequestCallBack<String>() {
						private RegisterBean registerBean;
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// As in the other sign-up screens, only a body that contains "recode"
							// is parsed; anything else shows the server error toast.
							if (responseInfo.result.contains("recode")) {
								registerBean = GsonHelper.fromJson2(responseInfo.result.trim(),
										RegisterBean.class);
								Debug.println(registerBean.toString());
								if (registerBean.getRecode() == 0) {
									// These globals must be set before the next screen starts,
									// since later profile requests in the flow read
									// AppGlobals.userName.
									AppGlobals.userName = username;
									AppGlobals.sessionId = registerBean.getSessionid();
									AppGlobals.userId = registerBean.getUid();
									Intent intent = new Intent();
									// Students go on to choose a phase and parents go straight to
									// phone binding, each after logging a separate TCAgent event.
									switch (AppGlobals.registerType) {
									case 1:
										TCAgent.onEvent(LoginCreateAccountActivity.this, "Android_SelfReg_Student_Success", "Android学生自注册账户创建成功");
										intent.setClass(LoginCreateAccountActivity.this,ChoiceStudentPhaseActivity.class);
										break;
									case 2:
										TCAgent.onEvent(LoginCreateAccountActivity.this, "Android_SelfReg_Parent_Success", "Android家长自注册账户创建成功");
										intent.setClass(LoginCreateAccountActivity.this,LoginBoundPhoneActivity.class);
										break;
									} 
									startActivity(intent);
									overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
									
								}else {
									tv_login_create_tip.setText(registerBean.getErrmsg());
								}
							} else {
								ToastUtil.showToast(getApplicationContext(), R.string.server_error);
							}
						}

						@Override
						public void onFailure(HttpException error,
								String msg) {
							showErrorByCode(error.getExceptionCode());
						}
					});
		}
	}
	/***
     * 验证正确性
     */
	private Boolean checkRegInfo() {
		// Checks run in order and stop at the first failure, with one message each: username
		// empty, username format, password empty, password format, then the repeat match.
		Boolean regflag = true;
		username = tv_input_create_user.getText().toString();
		if (username.length() <= 0) {
			regflag=false;
			tv_login_create_tip.setText("用户名不能为空");
		} else if(!Validator.isUsername(username)){
			regflag=false;
			tv_login_create_tip.setText("用户名格式不正确");
		}else {
			// The password field is refreshed only after the username passes, so when the username
			// fails it may still hold an earlier value.
			password = tv_input_password.getText().toString();
			if (password.length() <= 0) {
				tv_login_create_tip.setText("密码不能为空！");
				regflag=false;
			}else if(!Validator.isAccount6To16(password)) {
				tv_login_create_tip.setText("密码格式输入错误！");
				regflag=false;
			}else {
				String passwordtwo = tv_input_studentpsd_agin.getText().toString();
				// An exact string match; for example "abc123" and "abc123 " count as different.
				if (!passwordtwo.equals(password)) {
					regflag=false;
					tv_login_create_tip.setText("密码不一样哦,请正确输入！");
				}
			}
		}
		return regflag;
	}
	
	@Override
	protected void setListeners() {
		btn_parent_create_next.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_parent_create_next:
		    // Validation and the register call always run together; userRegister itself checks the
		    // flag.
		    Boolean regflag = checkRegInfo();
		    userRegister(regflag);
			break;
		}
	}
	
}
