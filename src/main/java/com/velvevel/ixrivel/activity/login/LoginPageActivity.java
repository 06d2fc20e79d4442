/*
 * Runs the login screen. It tries an automatic login from stored preferences, checks and submits a
 * typed username and password, and runs third-party authorization through ShareSDK, then passes
 * the platform's user id and token to LoginHelper. SDK results arrive in onComplete, onError and
 * onCancel, which each pack a code into Message.arg1 and post it through UIHandler to
 * handleMessage, which chooses the server endpoint. ShareSDK is started in init and stopped in
 * onDestroy. The username and password fields are shared between validateInput, the auto-login and
 * the click handler.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.ixrivel.MainApplication;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.Validator;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginPageActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

	/**
	 * username and password are filled by validateInput or by auto-login type 1. The thirdParty
	 * pair is set only by auto-login types 2 to 4.
	 */
	private String username, password, thirdPartyAccount, thirdPartyPassword;

	/**
	 * These fields are package-visible so that LoginPageActivity$$ViewBinder can assign them.
	 * initView dereferences them, so binding must be done before initView runs.
	 */
	@Bind(R.id.ll_input_username_login)
	LinearLayout ll_input_username_login;
	@Bind(R.id.rl_input_username_login)
	RelativeLayout rl_input_username_login;
	@Bind(R.id.iv_login_username_login)
	ImageView iv_login_username_login;
	@Bind(R.id.et_input_username_photo_login)
	EditText et_input_username_photo_login;

	@Bind(R.id.ll_input_password_login)
	LinearLayout ll_input_password_login;
	@Bind(R.id.rl_input_password_login)
	RelativeLayout rl_input_password_login;
	@Bind(R.id.iv_input_password_login)
	ImageView iv_input_password_login;
	@Bind(R.id.et_input_password_login)
	EditText et_input_password_login;

	@Bind(R.id.tv_login_login)
	TextView tv_login_login;
	@Bind(R.id.tv_forget_password_login)
	TextView tv_forget_password_login;
	@Bind(R.id.ll_top_part_login)
	LinearLayout ll_top_part_login;
	@Bind(R.id.tv_other_login)
	TextView tv_other_login;
	@Bind(R.id.ll_bottom_part_login)
	LinearLayout ll_bottom_part_login;
	@Bind(R.id.iv_qq_login)
	ImageView iv_qq_login;
	@Bind(R.id.iv_weixin_login)
	ImageView iv_weixin_login;
	@Bind(R.id.iv_weibo_login)
	ImageView iv_weibo_login;
	@Bind(R.id.tv_login_youjiao_login)
	TextView tv_login_youjiao_login;
	@Bind(R.id.ll_bottom_part_login_content)
	LinearLayout ll_bottom_part_login_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViews() {
		// Only sets the layout; no views are looked up here, because the bound fields take their
		// place.
		setContentView(R.layout.activity_login_page_new);

	}

	@Override
	protected void init() {
		// Paired with stopSDK in onDestroy; every ShareSDK.getPlatform call in onClick depends on
		// this having run first.
		ShareSDK.initSDK(MainApplication.getInstance());
		// A stored value of 0, which is also the default when the key is missing, skips
		// auto-login. For example, a stored 3 with both credentials present calls the WeiboLogin
		// endpoint with type 3.
		int loginType = PrefsUtil.getInt(getApplicationContext(), "logintype", 0);
		// auto-login with the stored account of the last login type
		if (loginType > 0) {
			String account = PrefsUtil.getString(getApplicationContext(), "youpuusername", null);
			String password = PrefsUtil.getString(getApplicationContext(), "youpupwd", null);
			// If either stored string is missing, nothing is sent and the screen stays up for
			// manual entry.
			if(null!=account&&null!=password){
				LoadingShow();
				switch (loginType) {
				case 1:
					username = account;
					// `this.` is required here because the local `password` shadows the field.
					this.password = password;
					LoginHelper.loginWithPassword(mActivity, account, password);
					break;
				case 2:
					thirdPartyAccount = account;
					thirdPartyPassword = password;
					// The type number passed (2, 3 or 4) matches the case label here and the
					// mapping in handleMessage, so both places must change together.
					LoginHelper.loginWithThirdParty(mActivity, "/detector/QQLogin", 2, thirdPartyAccount, thirdPartyPassword);
					break;
				case 3:
					thirdPartyAccount = account;
					thirdPartyPassword = password;
					LoginHelper.loginWithThirdParty(mActivity, "/detector/WeiboLogin", 3, thirdPartyAccount, thirdPartyPassword);
					break;
				case 4:
					thirdPartyAccount = account;
					thirdPartyPassword = password;
					LoginHelper.loginWithThirdParty(mActivity, "/detector/WeixinLogin", 4, thirdPartyAccount, thirdPartyPassword);
					break;
				case 5:
					LoginHelper.safeTreeLogin(mActivity, account, password);
					break;
				case 6:
					// Type 6 ignores the stored strings and hands the automatic login to
					// VcomLoginAcitivity through the Auto_login extra.
					Intent ipstent = new Intent(this, VcomLoginAcitivity.class);
					// 进来的时候的自动登录标识
					ipstent.putExtra("Auto_login", true);
					startActivity(ipstent);
					overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void initView() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, getResources().getString(R.string.bt_login));

		ll_top_part_login.setPadding(setdp(15), setdp(30), setdp(15), 0);

		// These casts assume each view's parent is a LinearLayout. Moving a view into another kind
		// of container in the layout throws ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_input_username_login.getLayoutParams();
		layoutParams.height = setdp(50);
		ll_input_username_login.setLayoutParams(layoutParams);

		layoutParams = (LinearLayout.LayoutParams) rl_input_username_login.getLayoutParams();
		layoutParams.width = setdp(60);
		rl_input_username_login.setLayoutParams(layoutParams);

		iv_login_username_login.setMaxHeight(setdp(25));
		setTextSize(et_input_username_photo_login, 3);

		layoutParams = (LinearLayout.LayoutParams) ll_input_password_login.getLayoutParams();
		layoutParams.height = setdp(50);
		ll_input_password_login.setLayoutParams(layoutParams);

		layoutParams = (LinearLayout.LayoutParams) rl_input_password_login.getLayoutParams();
		layoutParams.width = setdp(60);
		rl_input_password_login.setLayoutParams(layoutParams);

		iv_input_password_login.setMaxHeight(setdp(25));
		setTextSize(et_input_password_login, 3);

		layoutParams = (LinearLayout.LayoutParams) tv_login_login.getLayoutParams();
		layoutParams.height = setdp(50);
		layoutParams.topMargin = setdp(45);
		layoutParams.bottomMargin = setdp(10);
		tv_login_login.setLayoutParams(layoutParams);

		setTextSize(tv_login_login, 1);
		setTextSize(tv_forget_password_login, 3);

		layoutParams = (LinearLayout.LayoutParams) ll_bottom_part_login.getLayoutParams();
		layoutParams.bottomMargin = setdp(25);
		layoutParams.width = setdp(250);
		ll_bottom_part_login.setLayoutParams(layoutParams);

		setTextSize(tv_other_login, 3);
		tv_other_login.setPadding(setdp(5), 0, setdp(5), 0);

		iv_qq_login.setMaxHeight(setdp(50));
		iv_weixin_login.setMaxHeight(setdp(50));
		iv_weibo_login.setMaxHeight(setdp(50));

		layoutParams = (LinearLayout.LayoutParams) tv_login_youjiao_login.getLayoutParams();
		layoutParams.topMargin = setdp(20);
		tv_login_youjiao_login.setLayoutParams(layoutParams);
		tv_login_youjiao_login.setPadding(setdp(23), setdp(5), setdp(23), setdp(5));

		// In mock-data mode the bottom content is hidden, which removes the third-party and
		// alternative login entries from view.
		if (AppConstants.mockData) {
			ll_bottom_part_login_content.setVisibility(View.GONE);
		}

	}

	@Override
	protected void setListeners() {
		// Only these six views send clicks to onClick; the input fields and containers do not.
		tv_forget_password_login.setOnClickListener(this);
		tv_login_login.setOnClickListener(this);
		iv_qq_login.setOnClickListener(this);
		iv_weixin_login.setOnClickListener(this);
		iv_weibo_login.setOnClickListener(this);
		tv_login_youjiao_login.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Platform mPlatform;
		Intent intent;

		switch (v.getId()) {

		case R.id.tv_login_login:
			// validateInput stores the cleaned username and password in the fields as a side
			// effect, so it must run before loginWithPassword reads them.
			if (validateInput()) {
				LoadingShow();
				LoginHelper.loginWithPassword(mActivity, username, password);
			}

			break;
		case R.id.iv_qq_login:
			// authorize returns at once. Its result comes back later through the listener set just
			// before it, via onComplete, onError or onCancel.
			mPlatform = ShareSDK.getPlatform(QQ.NAME);
			mPlatform.SSOSetting(false);
			mPlatform.setPlatformActionListener(this);
			mPlatform.authorize();
			break;
		case R.id.iv_weixin_login:
			mPlatform = ShareSDK.getPlatform(Wechat.NAME);
			mPlatform.SSOSetting(false);
			mPlatform.setPlatformActionListener(this);
			mPlatform.authorize();
			break;
		case R.id.iv_weibo_login:
			mPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			mPlatform.setPlatformActionListener(this);
			// 关闭sso授权
			mPlatform.SSOSetting(true);
			mPlatform.authorize();
			ShareSDK.removeCookieOnAuthorize(true);
			break;

		case R.id.tv_forget_password_login:
			intent = new Intent(this, BindPhoneActivity.class);
			intent.putExtra("find_password", 5);
			startActivity(intent);
			overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
			break;
		case R.id.tv_login_youjiao_login:
			intent = new Intent(this, VcomLoginAcitivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
			break;
		default:
			break;

		}

	}

	@Override
	public void onClickBackKey() {
		// The hardware back key takes the same path as the title bar's left button.
		leftRespond();
	}

	@Override
	public void leftRespond() {
		Intent intent = new Intent(mActivity, StartPageActivity.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing StartPageActivity instance and removes
		// the activities above it, instead of stacking a new one. finish() then closes this screen
		// too.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
		finish();
	}

	private Boolean validateInput() {
		// Removes every space, not only the leading and trailing ones, so "ab c 123" becomes
		// "abc123". The empty check comes before the format check so each case gets its own
		// message. Validation stops at the first failure, which leaves password unchanged.
		username = et_input_username_photo_login.getText().toString().replace(" ", "");
		if (username.length() <= 0) {
			showLongToast("用户名不能为空!");
			return false;
		} else if (!Validator.isAlphanumeric6To16(username)) {
			showLongToast("有谱帐号格式不正确!");
			return false;
		}
		password = et_input_password_login.getText().toString().replace(" ", "");
		if (password.length() <= 0) {
			showLongToast("密码不能为空!");
			return false;
		} else if (!Validator.isAccount6To16(password)) {
			showLongToast("密码输入错误!");
			return false;
		}
		return true;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		// The arg1 codes used here are 1 for complete, 2 for error and 3 for cancel. arg2 carries
		// the SDK's action code, and obj carries the Platform, which handleMessage casts back.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// This cast relies on every message coming from the three listener methods above, which
		// always put a Platform in obj.
		Platform mPlatform = (Platform) msg.obj;
		String res = msg.obj.toString();
		switch (msg.arg1) {
		case 1:
			LoadingShow();
			// 成功
			String text = mPlatform.getName() + " success";
			String userId = mPlatform.getDb().getUserId();
			String userToken = mPlatform.getDb().getToken();
			mPlatform.getId();
			/** 这里的userId是openid，userToken是access token **/
			if (mPlatform.getName().equals(QQ.NAME) || mPlatform.getName().equals(QZone.NAME)) {
				LoginHelper.loginWithThirdParty(mActivity, "/detector/QQLogin", 2, userId, userToken);
			} else if (mPlatform.getName().equals(SinaWeibo.NAME)) {
				LoginHelper.loginWithThirdParty(mActivity, "/detector/WeiboLogin", 3, userId, userToken);
			} else if (mPlatform.getName().equals(Wechat.NAME)) {
				LoginHelper.loginWithThirdParty(mActivity, "/detector/WeixinLogin", 4, userId, userToken);
			}

			break;
		case 2:
			// 失败
			text = mPlatform.getName() + " caught error";
			break;
		case 3:
			// 取消
			text = mPlatform.getName() + " authorization canceled";
			break;
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		// The SDK is stopped before super.onDestroy(), while the activity is still valid.
		ShareSDK.stopSDK(MainApplication.getInstance());
		super.onDestroy();
	}
}
