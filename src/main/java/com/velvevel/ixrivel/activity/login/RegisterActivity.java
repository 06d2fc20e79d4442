/*
 * Shows a sign-up form, checks it, and posts the new account to the server. Later steps read the
 * identity type that the intent extra stores in AppGlobals.registerType. Tapping the next button
 * hides the keyboard and runs checkRegInfo, which copies the fields into username and password.
 * Only when every check passes does getRegister post them. A reply with recode 0 stores the
 * credentials, session and user id in AppGlobals, then setData opens the next screen; any other
 * reply shows an error in tv_login_create_tip.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.RegisterBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * These view fields are null until findViews binds them, so initView, setListeners and onClick
	 * all depend on findViews having run first.
	 */
	private EditText et_input_username, et_input_password, et_input_password_again;
	private Button btn_register_next;
	private TextView tv_login_create_tip, tv_register_tips, tv_tips_label,
			tv_register_account, tv_register_pwd;
	private TextView tv_register_pwd2;
	private LinearLayout ll_register_row1;
	@Override
	protected void findViews() {
		// The layout must be set before the findViewById calls below, or each lookup would find no
		// view.
		setContentView(R.layout.loading_register);
		et_input_username = (EditText) findViewById(R.id.et_input_username);
		et_input_password = (EditText) findViewById(R.id.et_input_password);
		et_input_password_again = (EditText) findViewById(R.id.et_input_password_again);
		btn_register_next = (Button) findViewById(R.id.btn_register_next);
		tv_login_create_tip = (TextView) findViewById(R.id.tv_login_create_tip);
		tv_register_tips = (TextView) findViewById(R.id.tv_register_tips);
		tv_tips_label = (TextView) findViewById(R.id.tv_tips_label);
		tv_register_account = (TextView) findViewById(R.id.tv_register_account);
		tv_register_pwd = (TextView) findViewById(R.id.tv_register_pwd);
		tv_register_pwd2 = (TextView) findViewById(R.id.tv_register_pwd2);
		ll_register_row1=(LinearLayout) findViewById(R.id.ll_register_row1);
	}

	@Override
	protected void init() {
		// The identity (pageSize) is first reset to 1 so that a missing "ChoiceIdentity" extra still leaves it
		// at 1; the read below then overwrites it with the extra's value when one is passed.
		AppGlobals.registerType = 1;
        setTitle(0, "注册");
        // With no extra the default is 1 (student); passing 2 selects the parent branch in
        // setData.
        AppGlobals.registerType = getIntent().getIntExtra(
				"ChoiceIdentity", 1);
	}

	@Override
	protected void initView() {
		// The cast assumes the row's parent is a RelativeLayout. Margins scale by RATIO and are
		// truncated to int, e.g. RATIO 0.75 gives 27 px left and right and 48 px top and bottom.
		RelativeLayout.LayoutParams rl=(RelativeLayout.LayoutParams) ll_register_row1.getLayoutParams();
		rl.setMargins((int)(36* GloableParams.RATIO),  (int)(64* GloableParams.RATIO),  (int)(36* GloableParams.RATIO),  (int)(64* GloableParams.RATIO));
		ll_register_row1.setLayoutParams(rl);
		
		LinearLayout.LayoutParams rlayoutParams=(LinearLayout.LayoutParams) btn_register_next.getLayoutParams();
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the font constants are raw pixels. The padding
		// is half the font size by integer division, e.g. 45 gives 22 px on each side.
		btn_register_next.setTextSize(0, ConstantValue.FONT_SIZE_ONE);
		btn_register_next.setPadding(ConstantValue.FONT_SIZE_ONE/2, ConstantValue.FONT_SIZE_ONE/2, ConstantValue.FONT_SIZE_ONE/2, ConstantValue.FONT_SIZE_ONE/2);
		rlayoutParams.topMargin=(int) (43* GloableParams.RATIO);
		btn_register_next.setLayoutParams(rlayoutParams);

		// The three field labels share one text size and 30*RATIO px of horizontal padding.
		tv_register_account.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_register_account.setPadding((int)(30*GloableParams.RATIO), 0, (int)(30*GloableParams.RATIO), 0);
		tv_register_pwd.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_register_pwd.setPadding((int)(30*GloableParams.RATIO), 0, (int)(30*GloableParams.RATIO), 0);
		tv_register_pwd2.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		tv_register_pwd2.setPadding((int)(30*GloableParams.RATIO), 0, (int)(30*GloableParams.RATIO), 0);
		
		et_input_username.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		et_input_password.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		et_input_password_again.setTextSize(0, ConstantValue.FONT_SIZE_TWO);
		
		tv_login_create_tip.setTextSize(0, ConstantValue.FONT_SIZE_THREE);
		tv_login_create_tip.setPadding((int)(32*GloableParams.RATIO), 0, 0, 0);
		tv_register_tips.setTextSize(0, ConstantValue.FONT_SIZE_THREE);
		tv_tips_label.setTextSize(0, ConstantValue.FONT_SIZE_THREE);
		

	}

	@Override
	protected void setListeners() {
		// Only the next button is wired, so it is the only id onClick has to handle.
		btn_register_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register_next:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() returns null when no view holds focus, so the keyboard is hidden
			// only when a focused view exists.
			View focus = getCurrentFocus();
			if (focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Validation must run before the request, because checkRegInfo is what fills the
			// username and password fields that getRegister sends.
			if (checkRegInfo()) {
				getRegister();
			}
			break;			
		default:
			break;
		}
	}

	/**
	 * checkRegInfo writes these, and getRegister and its callback read them, so they keep the
	 * values from the last validation.
	 */
	private String username, password, passwordtwo;
	/**
	 * Puts username and password in the POST body and the identity in the query string, then sends
	 * to the base URL plus the register path with GloableParams.HEADER appended. The request goes
	 * through the inherited getData with the inherited params field.
	 */
	public void getRegister() {

		params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		// The int is turned into text by string concatenation, e.g. registerType 2 is sent as
		// type=2.
		params.addQueryStringParameter("type", AppGlobals.registerType + "");
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/register"
				+ GloableParams.HEADER, params,
				new RequestCallBack<String>() {
					private RegisterBean bean;

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Only a body containing the text "recode" is parsed; any other body, such
						// as an HTML error page, shows the server_error string instead.
						if(responseInfo.result.contains("recode")){
							bean = GsonHelper.fromJson2(
									responseInfo.result.trim(),
									RegisterBean.class);
							Debug.println("-------------------"+bean.toString());
							// A recode of 0 means success, and the credentials are stored before
							// setData starts the next screen.
							if (bean.getRecode() == 0) {								
								AppGlobals.userName = username;
								AppGlobals.password = password;
								setData(bean);
							} else {							
								// A nonzero recode shows the server's own errmsg.
								tv_login_create_tip.setText(bean.getErrmsg());
							}
						}else{
							tv_login_create_tip.setText(R.string.server_error);
						}
						// Runs after both branches above, once the response has been handled.
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure is passed to the inherited error display by its
						// exception code.
						showErrorByCode(error.getExceptionCode());
					}
				});
	}

	/**
	 * 检验注册数据
	 */
	private Boolean checkRegInfo() {
		// Checks run in a fixed order: username empty, username format, password empty, password
		// format, confirmation match. The first failure sets its message and skips the rest, so
		// only one message shows at a time.
		Boolean b = true;
		username = et_input_username.getText().toString();
		// Only an empty string fails here; whitespace-only text passes on to Validator.isUsername.
		if (username.length() <= 0) {
			b = false;
			tv_login_create_tip.setText("用户名不能为空");
		} else if (!Validator.isUsername(username)) {
			b = false;
			tv_login_create_tip.setText("用户名格式不正确");
		} else {
			// The password is read only after the username passes, so a failed username check
			// leaves the previous password value in place.
			password = et_input_password.getText().toString();
			if (password.length() <= 0) {
				b = false;
				tv_login_create_tip.setText("密码不能为空！");
			} else if (!Validator.isAccount6To16(password)) {
				b = false;
				tv_login_create_tip.setText("密码格式输入错误！");
			} else {
				passwordtwo = et_input_password_again.getText().toString();
				// The comparison is exact, so case or an extra space makes the two entries differ.
				if (!passwordtwo.equals(password)) {
					b = false;
					tv_login_create_tip.setText("密码不一样哦,请正确输入！");
				} else {
					b = true;
				}
			}
		}
		return b;
	}

	protected void setData(RegisterBean registerBean) {
		// 保存注册成功后的sessionid，和userid
		AppGlobals.sessionId = registerBean.getSessionid();
		// The session id and uid from the response become the global login state for the screens
		// that follow.
		AppGlobals.userId = registerBean.getUid();

		Intent intent = new Intent();
		// For identity values other than 1 or 2, the intent has no target class. startActivity is
		// still called with it.
		switch (AppGlobals.registerType) {
		// Students and parents both go to BindingPhoneActivity; they differ only in the TCAgent
		// event name and label.
		case 1:// 学生
			TCAgent.onEvent(RegisterActivity.this,
					"Android_SelfReg_Student_Success", "Android学生自注册账户创建成功");
			intent.setClass(RegisterActivity.this,
					BindingPhoneActivity.class);
			break;
		case 2:// 家长
			TCAgent.onEvent(RegisterActivity.this,
					"Android_SelfReg_Parent_Success", "Android家长自注册账户创建成功");
			intent.setClass(RegisterActivity.this,
					BindingPhoneActivity.class);
			break;

		default:
			break;
		}

		startActivity(intent);
		// Called right after startActivity so the new screen slides in from the right.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

}
