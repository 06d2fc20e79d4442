/*
 * Runs the phone-verification screen, used for binding a number after registration and for the
 * password-recovery flow selected by the "find_password" extra. A number is validated, an SMS code
 * is requested, and a countdown locks the send button. Submitting the code then routes by mode and
 * AppGlobals.registerType to profile upload, login completion or the password screen. The fields
 * phoneNum and verifyCode are filled only by the two check methods, so every request reads
 * whatever those checks last stored. All server replies are plain strings parsed with GsonHelper,
 * where recode 0 means success.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.SidUidBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BindingPhoneActivity extends BaseActivity  implements TextWatcher{
	private EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    private Button bindButton;
    private Button nextButton;
    private TextView reasonText;
    private TextView telText;
    private TextView codeHintText;
    private LinearLayout row1Layout;
    /**
     * Starts empty rather than null, so finishLogin reached from the next button or back button
     * before any check passes an empty "phoneNum" extra.
     */
    private String phoneNum = "";
    /**
     * Null until checkVerifyCode runs; submitVerifyCode sends whatever value was stored last.
     */
    private String verifyCode;
    /**
     * Built once in init and restarted by each successful send, so all code requests share one
     * countdown.
     */
    public CodeCountDownTimer time;
    /**
     * Reused for every screen launch in this class instead of a local variable.
     */
    private Intent intent;
    /**
     * Read once from the "find_password" extra, defaulting to 0, and consulted by init,
     * leftRespond, onClick and submitVerifyCode.
     */
    private int findPasswordMode;
    
    
    
    
	@Override
	protected void findViews() {
		// The layout must be inflated before any findViewById call, or every lookup returns null.
		setContentView(R.layout.binding_phone_num);
	    phoneInput = (EditText)findViewById(R.id.et_input_phone_num);
	    codeInput = (EditText)findViewById(R.id.et_verification_code);
	    sendCodeButton = (Button)findViewById(R.id.btn_send_verification_code);
	    bindButton = (Button)findViewById(R.id.btn_immediately_binding);
	    nextButton = (Button)findViewById(R.id.btn_next_say_it);
	    reasonText = (TextView)findViewById(R.id.tv_binding_phone_reason);
	    telText = (TextView)findViewById(R.id.tv_bindphone_tel);
	    codeHintText = (TextView)findViewById(R.id.tv_bindphone_code);
	    row1Layout = (LinearLayout)findViewById(R.id.ll_bindphone_row1);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "绑定手机号");
		// Value 5 is the password-recovery entry and 6 and 139 are binding variants; any other
		// value keeps both the next button and the reason link visible.
		findPasswordMode = getIntent().getIntExtra("find_password", 0);
		if (findPasswordMode == 5) {
			setTitle(0, "找回密码");
			setRight(0,null);
			nextButton.setVisibility(View.GONE);
			reasonText.setVisibility(View.GONE);
			// In recovery mode the bind button becomes a next-step button, but its click still
			// goes through submitVerifyCode.
			bindButton.setText("下一步");
		} else if (findPasswordMode == 6) {
			setRight(0,null);
			nextButton.setVisibility(View.GONE);
			reasonText.setVisibility(View.GONE);
		} else if (findPasswordMode == 139) {
			setRight(0,null);
			nextButton.setVisibility(View.GONE);
		}
		// 121000 ms with 1000 ms ticks gives roughly two minutes of lockout; the same instance is
		// restarted on each successful send.
		time = new CodeCountDownTimer(121000, 1000);//构造CountDownTimer对象
	}

	@Override
	protected void setListeners() {
        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        reasonText.setOnClickListener(this);
        // Only the phone field is watched; the code field has no listener.
        phoneInput.addTextChangedListener(this); 
	}

	@Override
	protected void initView() {
		RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) row1Layout.getLayoutParams();
        // Margins scale by AppGlobals.uiScale and truncate to int, e.g. a scale of 1.5 gives 54 px
        // at the sides and 96 px above and below.
        layoutParams7.setMargins((int)(36 * AppGlobals.uiScale), (int)(64 * AppGlobals.uiScale), (int)(36 * AppGlobals.uiScale), (int)(64 * AppGlobals.uiScale));
        row1Layout.setLayoutParams(layoutParams7);
        
		LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) bindButton.getLayoutParams();
		// Sizes are raw pixels taken from AppConstants, and the padding is half the text size with
		// integer division, so a height of 45 gives 22 px padding.
		bindButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight );
		bindButton.setPadding(AppConstants.titleBarHeight / 2, AppConstants.titleBarHeight / 2, AppConstants.titleBarHeight / 2, AppConstants.titleBarHeight / 2);
		layoutParams6.topMargin = (int) (43 * AppGlobals.uiScale);
		bindButton.setLayoutParams(layoutParams6);
        
		LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight );
		nextButton.setPadding(AppConstants.titleBarHeight / 2, AppConstants.titleBarHeight / 2, AppConstants.titleBarHeight / 2, AppConstants.titleBarHeight / 2);
		layoutParams11.topMargin = (int) (43 * AppGlobals.uiScale);
		nextButton.setLayoutParams(layoutParams11);
		
		RelativeLayout.LayoutParams layoutParams14 = (RelativeLayout.LayoutParams) sendCodeButton.getLayoutParams();
		// The send button uses the smaller title size so the countdown text fits beside the phone
		// field.
		sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight );
		sendCodeButton.setPadding(AppConstants.smallTitleHeight / 2, AppConstants.smallTitleHeight / 2, AppConstants.smallTitleHeight / 2, AppConstants.smallTitleHeight / 2);
		sendCodeButton.setLayoutParams(layoutParams14);
		
		telText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
		telText.setPadding((int)(30 * AppGlobals.uiScale), 0, (int)(30 * AppGlobals.uiScale), 0);
		codeHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
		codeHintText.setPadding((int)(30 * AppGlobals.uiScale), 0, (int)(30 * AppGlobals.uiScale), 0);
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppConstants.smallTitleHeight);
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppConstants.smallTitleHeight);
		reasonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppConstants.tabHeight);
		reasonText.setPadding((int)(32 * AppGlobals.uiScale), 0, 0, 0);
	}
	
	@Override
	public void leftRespond() {
		// Outside recovery mode, backing out still saves the login preferences and continues as a
		// completed login; in recovery mode only the base behaviour runs.
		if (findPasswordMode != 5) {
			finishLogin(true);
		}
		super.leftRespond();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send_verification_code :
			// checkPhoneNum also copies the field text into phoneNum, which both send methods
			// read, so it must run before either request.
			if(checkPhoneNum()){
				// Recovery mode uses the separate SMS endpoint that also returns session and user
				// ids.
				if (findPasswordMode == 5) {
					requestSmsCode();
				}else {
					sendVerifyCode();
				}
			}	
			break;
		case R.id.btn_immediately_binding:
			// Short-circuit evaluation means the code is not checked, and verifyCode not
			// refreshed, when the phone number fails.
			if (checkPhoneNum() && checkVerifyCode()) {
				submitVerifyCode();
			}
			break;
		case R.id.btn_next_say_it:
			// Type 1 skips the phone and completes login directly, type 2 uploads the basic
			// profile, and any other type does nothing.
			switch (AppGlobals.registerType) {
			case 1:
				finishLogin(true);
				break;
			case 2:
				submitBasicInfo();
				break;
			}
			break;
		// The reason link opens the explanation screen.
		case R.id.tv_binding_phone_reason:
		// The right header image shares the reason link's handler.
		case R.id.rl_head_right_image :
			intent = new Intent(this, BindingPhoReasonActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
	}

	/**
	 * Saves the user name, the cached value and login type 1 to preferences, then either opens
	 * account management, when bindPhoneFrom is 80, or fetches user info. The requestUserInfo flag
	 * is not read here.
	 */
	private void finishLogin(boolean requestUserInfo) {
		LoadingDismiss();
		PrefsUtil.putString2(getApplicationContext(), "youpuusername", AppGlobals.userName);
		PrefsUtil.putString2(getApplicationContext(),"youpupwd", AppGlobals.password);
		PrefsUtil.putInt2(getApplicationContext(), "logintype",1);
		// When bindPhoneFrom is 80 this screen closes first and the bound number is handed to
		// AccountManagementActivity under "phoneNum" with request code 139.
		if (AppGlobals.bindPhoneFrom == 80) {
			finish();
			intent = new Intent(this, AccountManagementActivity.class);
			intent.putExtra("phoneNum", phoneNum);
			startActivityForResult(intent, 139);	
		}else {
			LoginHelper.fetchUserInfo(mActivity);
		}
	}
	
	private void submitVerifyCode() {
		// Uses the shared params built by the base class, then adds the number and code last
		// stored by the checks.
		ContentRequestParamsOne();
		params.addQueryStringParameter("mobile", phoneNum);
		params.addQueryStringParameter("validatecode", verifyCode);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/validatecode" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					private BaseBean baseBean;
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// A body without the substring "recode" is treated as a server error and
						// is not parsed at all.
						if (arg0.result.contains("recode")) {
							baseBean = GsonHelper.fromJson2(arg0.result.trim(), BaseBean.class);
							DebugLog.println(baseBean.toString());
							if (baseBean.getRecode() == 0) {
								// cancel stops ticks without calling onFinish, so the send button
								// and phone field stay disabled after a successful check.
								time.cancel();
								if (findPasswordMode == 5) {
									Intent intent = new Intent();
									// The verified number is kept in AppGlobals.verifiedPhone for
									// PwdSubmitActivity, which is started with mode 6.
									AppGlobals.verifiedPhone = phoneNum;
									// PwdSubmitActivity receives mode 6 in the same
									// "find_password" key this screen reads.
									intent.putExtra("find_password", 6);
									intent.setClass(BindingPhoneActivity.this,PwdSubmitActivity.class);
									BindingPhoneActivity.this.startActivity(intent);
								}else {
									// Only register types 1 and 2 continue; any other type leaves
									// the user on this screen with the loading indicator
									// dismissed.
									switch (AppGlobals.registerType) {
									case 1:
										submitUserInfo();
										break;
									case 2:
										submitBasicInfo();
										break;
									}
								}
							} else {
								showLongToast(baseBean.getErrmsg());
							}
						} else {
							showLongToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException exception, String arg1) {
						// Failures are reported by exception code only; no state on this screen
						// changes.
						showErrorByCode(exception.getExceptionCode());
					}
				});
	}

	private void sendVerifyCode() {
		// Unlike requestSmsCode, this uses the shared base parameters rather than a fresh
		// RequestParams.
		ContentRequestParamsOne();
		params.addQueryStringParameter("mobile", phoneNum);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/sendvalidatecode" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					private BaseBean baseBean;
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0.result.contains("recode")) {
							baseBean = GsonHelper.fromJson2(arg0.result.trim(), BaseBean.class);
							DebugLog.println(baseBean.toString());
							if (baseBean.getRecode() == 0) {
								// The phone field is locked together with the button so the number
								// cannot change while a code is pending for it.
								sendCodeButton.setEnabled(false);
								phoneInput.setEnabled(false);
								// The button text is first set by onTick, not here.
								time.start();
							} else {
								showLongToast(baseBean.getErrmsg());
							}
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException exception, String arg1) {
						showErrorByCode(exception.getExceptionCode());
					}
				});
	}
	
	private void requestSmsCode() {
		// A fresh RequestParams means only "mobile" is sent, without the base parameters the other
		// requests add.
		params = new RequestParams();
		params.addQueryStringParameter("mobile", phoneNum);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/SMSecode" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0.result.contains("recode")) {
							SidUidBean sidUid = GsonHelper.fromJson2(arg0.result.trim(), SidUidBean.class);
							DebugLog.println(sidUid.toString());
							if (sidUid.getRecode() == 0) {
								// The session and user ids from this reply become the app-wide
								// ones used by later requests.
								AppGlobals.sessionId = sidUid.getSessionid();
								AppGlobals.userId = sidUid.getUid();
								sendCodeButton.setEnabled(false);
								phoneInput.setEnabled(false);
								// The text is set at once so the button shows the full lockout
								// before the first tick arrives.
								sendCodeButton.setText("121s");
								time.start();
							} else {
								showLongToast(sidUid.getErrmsg());
							}
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException exception, String arg1) {
						showErrorByCode(exception.getExceptionCode());
					}
				});
	}

	class CodeCountDownTimer extends CountDownTimer{  
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}  
		/**
		 * Runs only when the countdown ends naturally; it restores the label and unlocks both the
		 * button and the phone field so another number can be entered.
		 */
		@Override
		public void onFinish() {  //计时完毕时触发  
			sendCodeButton.setText(R.string.send_verification_code);
			sendCodeButton.setEnabled(true);
			phoneInput.setEnabled(true);
		}  
		@Override
		public void onTick(long millisUntilFinished){  //计时过程显示  
			// Integer division truncates, so 45999 ms remaining shows as "45s".
			sendCodeButton.setText(millisUntilFinished / 1000 + "s");
		}  
	}
	
	private Boolean checkPhoneNum() {
		// Stores the raw text, without trimming, into the shared phoneNum field.
		phoneNum = phoneInput.getText().toString();
		// An empty field gets its own message before format validation runs.
		if(phoneNum.length()<=0){
			showLongToast("手机号不能为空！");
			return false;
		}else if(!Validator.isPhone(phoneNum)){
			showLongToast("手机号格式错误！");
			return false;
		}
		return true;
	}
	
	private Boolean checkVerifyCode() {
		// Stores the raw text into verifyCode for submitVerifyCode to send.
		verifyCode = codeInput.getText().toString();
		if(verifyCode.length()<=0){
			showLongToast("验证码不能为空！");
			return false;
		} else if(!Validator.isFourDigitCode(verifyCode)){
			showLongToast("验证码输入错误！");
			return false;
		}
		return true;
	}
	
	private void submitUserInfo() {
		// Sends the whole locally collected profile together with the verified number.
		ContentRequestParamsOne();
		params.addQueryStringParameter("username", AppGlobals.userName);
		params.addQueryStringParameter("gender", AppGlobals.sex);
		params.addQueryStringParameter("province", AppGlobals.provinceId);
		params.addQueryStringParameter("city", AppGlobals.cityId);
		params.addQueryStringParameter("county", AppGlobals.districtId);
		params.addQueryStringParameter("mobile", phoneNum);
		params.addQueryStringParameter("email", AppGlobals.email);
		params.addQueryStringParameter("needname", AppGlobals.needName);
		params.addQueryStringParameter("grade", AppGlobals.gradeId);
		// Type 1 adds school, phase and area plus the ids of the five subject entries in
		// AppGlobals.currentUser; type 2 adds birthday, education and occupation instead.
		switch (AppGlobals.registerType) {
		case 1:
			params.addQueryStringParameter("school", AppGlobals.schoolId);
			params.addQueryStringParameter("phase", AppGlobals.phaseId);
			params.addQueryStringParameter("area", AppGlobals.areaId);
			// These reads require currentUser and each subject entry to be non-null, or building
			// the request throws.
			params.addQueryStringParameter("math", AppGlobals.currentUser.getUserinfo().getMath().getId() + "");
			params.addQueryStringParameter("phy", AppGlobals.currentUser.getUserinfo().getPhy().getId() + "");
			params.addQueryStringParameter("chm", AppGlobals.currentUser.getUserinfo().getChm().getId() + "");
			params.addQueryStringParameter("mas1", AppGlobals.currentUser.getUserinfo().getMas1().getId() + "");
			params.addQueryStringParameter("mas2", AppGlobals.currentUser.getUserinfo().getMas2().getId() + "");
			break;
		case 2:
			params.addQueryStringParameter("birthday", AppGlobals.birthday);
			params.addQueryStringParameter("education", AppGlobals.education);
			params.addQueryStringParameter("occupation", AppGlobals.profession);
			break;
		}
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/updateuserinfo" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					private LoginUserBean loginUser;
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0.result.contains("recode")) {
							loginUser = GsonHelper.fromJson2(arg0.result.trim(), LoginUserBean.class);
							DebugLog.println(loginUser.toString());
							if (loginUser.getRecode() == 0) {
								// The parsed reply replaces the current user before finishLogin
								// saves preferences and continues.
								AppGlobals.currentUser = loginUser;
								finishLogin(false);
							} else {
								// A non-zero recode shows the generic server error instead of the
								// reply's errmsg.
								showShortToast(R.string.server_error);
							}
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException exception, String arg1) {
						showErrorByCode(exception.getExceptionCode());
					}
				});
	}
	
	private void submitBasicInfo() {
		// Sends the same shared fields as submitUserInfo plus the personal fields, to a different
		// endpoint.
		ContentRequestParamsOne();
		params.addQueryStringParameter("username", AppGlobals.userName);
		params.addQueryStringParameter("gender", AppGlobals.sex);
		params.addQueryStringParameter("province", AppGlobals.provinceId);
		params.addQueryStringParameter("city", AppGlobals.cityId);
		params.addQueryStringParameter("county", AppGlobals.districtId);
		params.addQueryStringParameter("mobile", phoneNum);
		params.addQueryStringParameter("email", AppGlobals.email);
		params.addQueryStringParameter("needname", AppGlobals.needName);
		params.addQueryStringParameter("birthday", AppGlobals.birthday);
		params.addQueryStringParameter("education", AppGlobals.education);
		params.addQueryStringParameter("occupation", AppGlobals.profession);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/p/updateuserinfo" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					private BaseBean baseBean;
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0.result.contains("recode")) {
							baseBean = GsonHelper.fromJson2(arg0.result.trim(), BaseBean.class);
							DebugLog.println(baseBean.toString());
							if (baseBean.getRecode() == 0) {
								// Writes the same three preferences as finishLogin but then only
								// closes this screen, without fetching user info or opening
								// account management.
								PrefsUtil.putString2(getApplicationContext(), "youpuusername", AppGlobals.userName);
								PrefsUtil.putString2(getApplicationContext(),"youpupwd", AppGlobals.password);
								PrefsUtil.putInt2(getApplicationContext(), "logintype",1);
								finish();
							} else {
								showShortToast(baseBean.getErrmsg());
							}
						} else {
							showShortToast(R.string.server_error);
						}
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException exception, String arg1) {
						showErrorByCode(exception.getExceptionCode());
					}
				});
	}
	
	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Exactly 11 characters turns the send button yellow and anything else gray; only the
        // colour changes, because real validation happens on click.
        if (phoneInput.getText().length() == 11) {
        	sendCodeButton.setBackgroundResource(R.drawable.yellow_btn_normal);
        } else {
        	sendCodeButton.setBackgroundResource(R.drawable.gray_btn_normal);
        }
    }
}
