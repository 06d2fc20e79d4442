/*
 * Login screen offering username/password sign-in, third-party authorization through ShareSDK's
 * QZone and SinaWeibo platforms, and links to password recovery and self-registration. Password
 * login validates the fields in checkRegInfo, posts them, and on recode 0 stores the session id,
 * uid, credentials and parsed bean in GloableParams before handing over to judgeAndJump. For
 * third-party login, authorize() leads to the listener callbacks, which pack the outcome into a
 * Message (arg1 1 complete, 2 error, 3 cancel) for handleMessage. On success handleMessage reads
 * the platform's user id and token into fields that theThirdRegister posts to the matching login
 * path, filling GloableParams the same way.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.velvevel.ixrivel.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;
import com.ixrivel.android.GloableParams;
import com.ixrivel.android.activity.BaseActivity;
import com.ixrivel.android.bean.LoginUserBean;
import com.ixrivel.android.util.Debug;
import com.ixrivel.android.util.GsonUtil;
import com.ixrivel.android.util.PromptManager;
import com.ixrivel.android.util.RegexpUtil;
import com.ixrivel.android.util.SharedPreferencesUtil;

import java.util.HashMap;

public class LoginPageActivity extends BaseActivity implements
		PlatformActionListener, Handler.Callback {
	private LinearLayout ll_username, ll_password;
	/** 用户输入控件 */
	private EditText et_login_username;
	/** 密码输入控件 */
	private EditText et_login_password;
	/** 忘记密码 */
	private TextView tv_forget_password;
	/** 用户名/密码输入错误提示 */
	private TextView tv_warning_usernumber_paswp_error;
	/** 登录 */
	private Button bt_login;
	/** 创建新用户 */
	private TextView tv_login_create_user;
	/** QQ 图片登录 */
	private ImageView iv_qq_login;
	/** 微博图片登录 */
	private ImageView iv_weibo_login;
	/**
	 * Captured from the fields in init, then replaced by checkRegInfo with the untrimmed field
	 * text just before a password login; the request and GloableParams use these values.
	 */
	private String username;
	private String password;

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_login_page);
		ll_username = (LinearLayout) findViewById(R.id.ll_username);
		ll_password = (LinearLayout) findViewById(R.id.ll_password);
		et_login_username = (EditText) findViewById(R.id.et_login_username);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		tv_warning_usernumber_paswp_error = (TextView) findViewById(R.id.tv_warning_usernumber_paswp_error);
		bt_login = (Button) findViewById(R.id.bt_login);
		tv_login_create_user = (TextView) findViewById(R.id.tv_login_create_user);
		iv_qq_login = (ImageView) findViewById(R.id.iv_qq_login);
		iv_weibo_login = (ImageView) findViewById(R.id.iv_weibo_login);
	}

	@Override
	protected void init() {
		// 自动带入用户名和密码
		String youpuusername = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "youpuusername", null);
		String youpupwd = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "youpupwd", null);
		// Prefill happens only when both saved values exist; if either is missing both fields keep
		// their layout defaults.
		if (youpuusername != null && youpupwd != null) {
			et_login_username.setText(youpuusername);
			et_login_password.setText(youpupwd);
		}

		username = et_login_username.getText().toString().trim();
		password = et_login_password.getText().toString().trim();
	}

	@Override
	protected void setListeners() {
		tv_forget_password.setOnClickListener(this);
		bt_login.setOnClickListener(this);
		tv_login_create_user.setOnClickListener(this);
		iv_qq_login.setOnClickListener(this);
		iv_weibo_login.setOnClickListener(this);
		ll_username.setOnClickListener(this);
		ll_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_username:
			// Tapping the row around an input makes that input focusable again.
			et_login_username.setFocusable(true);
			break;
		case R.id.ll_password:
			et_login_password.setFocusable(true);
			break;
		case R.id.tv_forget_password:
			Intent intPwd = new Intent();
			intPwd.setClass(this, PwdPhoneActivity.class);
			startActivity(intPwd);
			break;
		case R.id.tv_login_create_user:
			TCAgent.onEvent(LoginPageActivity.this, "Android_SelfReg_Start",
					"Android设备开始自注册");
			Intent intent = new Intent();
			// needinfo 1 makes the identity screen open account creation instead of submitting the
			// type to the server.
			intent.putExtra("needinfo", 1);
			intent.setClass(this, LoginCreateChoiceIdentityActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_login:
			// The loading indicator appears before validation, so every rejection in checkRegInfo
			// has to dismiss it.
			IxriVelLoading();
			getLoginData();
			break;
		case R.id.iv_qq_login:
			TCAgent.onEvent(LoginPageActivity.this, "Android_QQLogin_Start",
					"Android设备开始QQ登陆");
			// 授权登录
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			// This activity receives the authorization result through onComplete, onError or
			// onCancel.
			qzone.setPlatformActionListener(this);
			qzone.authorize();
			break;
		case R.id.iv_weibo_login:
			TCAgent.onEvent(LoginPageActivity.this, "Android_WeiboLogin_Start",
					"Android设备开始微博登陆");
			// Kept in a field, unlike the QZone platform, which is only a local.
			sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			sina.setPlatformActionListener(this);
			sina.SSOSetting(true);
			sina.authorize();
			break;
		}
	}

	/** 账号密码登录 */
	private void getLoginData() {
		// Nothing is sent when validation fails; the warning text already explains why.
		if (checkRegInfo()) {
			params = new RequestParams();
			params.addQueryStringParameter("username", username);
			params.addQueryStringParameter("password", password);
			getdata(HttpRequest.HttpMethod.POST, "https://api.studyapp.example/detector/api/submit/login" + GloableParams.HEADER, params, new RequestCallBack<String>() {

				private LoginUserBean loginUserBean;

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// The reply must contain the key before it is parsed; otherwise the generic
					// server error is shown under the inputs.
					if (responseInfo.result.contains("recode")) {
						loginUserBean = GsonUtil.jsonToBean(responseInfo.result.trim(), LoginUserBean.class);
						Debug.println(loginUserBean.toString());

						// recode 0 means success; any other code shows the server's errmsg under
						// the inputs.
						if (loginUserBean.getRecode() == 0) {
							// 设置成全局变量
							GloableParams.SID = loginUserBean.getSessionid();
							GloableParams.UID = loginUserBean.getUid();
							// The validated password and username are kept globally along with the
							// session id and uid.
							GloableParams.LOGIN_PWD = password;
							GloableParams.USERNAME = username;
							GloableParams.LOGINUSERINFO = loginUserBean;
							LoadingDismiss();

							judgeAndJump(loginUserBean);

						} else {
							LoadingDismiss();
							tv_warning_usernumber_paswp_error.setText(loginUserBean
									.getErrmsg());
						}
					} else {
						tv_warning_usernumber_paswp_error
								.setText(R.string.server_error);
						LoadingDismiss();
					}
					LoadingDismiss();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Transport failures show a generic network error and clear the loading
					// indicator.
					showNetError();
					LoadingDismiss();
				}
			});
		}
	}

	/** QQ与微博登录代码 */
	private String openid;
	/**
	 * Filled from the platform's stored data in handleMessage before theThirdRegister sends them.
	 */
	private String access_token;
	private Platform sina;

	@Override
	public void onCancel(Platform plat, int action) {
		// Results are not handled here; each callback wraps them in a Message that UIHandler
		// delivers to handleMessage with this activity as the callback.
		Message msg = new Message();
		// 3 marks a cancel; arg2 carries the platform action and obj the platform itself.
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		// 1 marks success; the result map is not forwarded, so the token is read later from the
		// platform's stored data.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Message msg = new Message();
		// 2 marks an error; the throwable is not forwarded, only the platform is.
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		Platform plat = (Platform) msg.obj;
		msg.obj.toString();
		switch (msg.arg1) {
		case 1: { // 成功
		String s1 = plat.getName() + " get token: " + plat.getDb().getToken();
			// The platform's user id is sent to the server as openid.
			openid = plat.getDb().getUserId();
			access_token = plat.getDb().getToken();
			plat.getId();

			// The platform name picks the login path: QZone uses "/detector/QQLogin" and SinaWeibo
			// uses "/detector/WeiboLogin".
			if (plat.getName().equals(QZone.NAME)) {
				TCAgent.onEvent(LoginPageActivity.this,
						"Android_QQLogin_Success", "Android设备QQ登陆成功");
				theThirdRegister(true, "/detector/QQLogin");
			} else if (plat.getName().equals(SinaWeibo.NAME)) {
				TCAgent.onEvent(LoginPageActivity.this,
						"Android_WeiboLogin_Success", "Android设备微博登陆成功");
				theThirdRegister(true, "/detector/WeiboLogin");
			}

			break;
		}
		case 2: { // 失败
			String s1 = plat.getName() + " caught error";
			// The event name is built from the platform name, e.g. "Android_" + name + "_Faild".
			TCAgent.onEvent(LoginPageActivity.this, "Android_"
					+ plat.getName() + "_Faild", "Android设备登陆失败");
			break;
		}
		case 3: { // 取消
			String s1 = plat.getName() + " authorization canceled";
			TCAgent.onEvent(LoginPageActivity.this, "Android_"
					+ plat.getName() + "_Cancel", "Android设备登陆取消");
			break;
		}
		}
		// Returns false in every case.
		return false;
	}

	/** 检验登陆参数 */
	private Boolean checkRegInfo() {
		// Checks run in order: username empty, username format, password empty, password format.
		// The first failure sets the warning, dismisses loading and returns false, and the
		// password is read only once the username passes.
		Boolean b = false;
		username = et_login_username.getText().toString();
		if (username.length() <= 0) {
			tv_warning_usernumber_paswp_error.setText("用户名不能为空!");
			LoadingDismiss();
			b = false;
		} else if (!RegexpUtil.checkLoginName(username)) {
			tv_warning_usernumber_paswp_error.setText("用户名格式不正确!");
			LoadingDismiss();
			b = false;
		} else {
			password = et_login_password.getText().toString();
			if (password.length() <= 0) {
				tv_warning_usernumber_paswp_error.setText("密码不能为空!");
				LoadingDismiss();
				b = false;
			} else if (!RegexpUtil.isCorrectUserPwd(password)) {
				tv_warning_usernumber_paswp_error.setText("密码输入错误!");
				LoadingDismiss();
				b = false;
			} else {
				b = true;
			}
		}

		return b;
	}

	/** 第三方注册:QQ、微博 */
	private void theThirdRegister(Boolean regflag, String url) {
		if (regflag) {

			// Reuses the params field shared with password login, replacing any earlier request.
			params = new RequestParams();
			params.addQueryStringParameter("openid", openid);
			params.addQueryStringParameter("access_token", access_token);
			// The URL is the host plus the platform path plus GloableParams.HEADER.
			getdata(HttpRequest.HttpMethod.POST,
					"https://api.studyapp.example" + url + GloableParams.HEADER, params,

					new RequestCallBack<String>() {
						private LoginUserBean registerBean;

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
							super.onLoading(total, current, isUploading);
							// Here the loading indicator is shown from the progress callback, not
							// before the request as in password login.
							IxriVelLoading();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							if (responseInfo.result.contains("recode")) {
								registerBean = GsonUtil.jsonToBean(responseInfo.result.trim(), LoginUserBean.class);
								Debug.println(registerBean.toString());
								// On success only the bean, session id and uid are stored;
								// LOGIN_PWD and USERNAME keep whatever values they had.
								if (registerBean.getRecode() == 0) {

									GloableParams.LOGINUSERINFO = registerBean;
									GloableParams.SID = registerBean.getSessionid();
									GloableParams.UID = registerBean.getUid();

									judgeAndJump(registerBean);

								} else {
									PromptManager.showToast(LoginPageActivity.this.getApplicationContext(), R.string.server_error);
								}
							} else {
								PromptManager.showToast(LoginPageActivity.this.getApplicationContext(), R.string.server_error);
							}
							// Loading is dismissed after both the success and the error branches.
							LoadingDismiss();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							LoadingDismiss();
							// Transport failures are reported by exception code after the loading
							// indicator is cleared.
							showErrorByCode(error.getExceptionCode());
						}
					});

		}

	}

}
