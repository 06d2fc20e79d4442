/*
 * Binds an external account to the current user using a username and password. Pressing the login
 * button reads both fields, and validateInput checks username empty, username format, password
 * empty and password format in that order, stopping at the first failure. Only when all four pass
 * does bindAccount post the credentials to the safetreebinding endpoint under a loading indicator.
 * On a zero recode a dialog confirms. Its right button sets the cached user's safetreebinding
 * value to 0, returns result code 139 and finishes the activity.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BindingCommBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BindingSafetreeActivity extends BaseActivity {

	/**
	 * These fields are package-private and assigned once in findViews; initView and onClick need
	 * them to be non-null.
	 */
	LinearLayout loginLayout;
	RelativeLayout usernameLayout;
	RelativeLayout passwordLayout;
	ImageView usernameIcon;
	ImageView passwordIcon;
	EditText usernameEdit;
	EditText passwordEdit;
	TextView warningText;
	TextView loginProblemText;
	Button loginButton;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_safetree_login:
			String username=usernameEdit.getText().toString();
			String password=passwordEdit.getText().toString();
			if(validateInput(username,password)){
				// Loading is shown only after validation passes, and each callback in bindAccount
				// dismisses it.
				LoadingShow();
				bindAccount(username,password);
			}
			break;
		}
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.login_safetree);
		loginLayout=(LinearLayout)findViewById(R.id.ll_safetree_login);
		usernameLayout=(RelativeLayout)findViewById(R.id.rl_safetree_username);
		passwordLayout=(RelativeLayout)findViewById(R.id.rl_safetree_password);
		usernameIcon=(ImageView)findViewById(R.id.iv_safetree_username);
		passwordIcon=(ImageView)findViewById(R.id.iv_safetree_password);
		usernameEdit=(EditText)findViewById(R.id.et_safetree_username);
		passwordEdit=(EditText)findViewById(R.id.et_safetree_password);
		warningText=(TextView)findViewById(R.id.tv_safetree_warning);
		loginProblemText=(TextView)findViewById(R.id.tv_login_problem);
		loginButton=(Button)findViewById(R.id.btn_safetree_login);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "中国安全教育网");
	}

	@Override
	protected void setListeners() {
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		warningText.setTextSize(0, 54f*AppGlobals.uiScale);
		warningText.setPadding((int)(64f*AppGlobals.uiScale), (int)(16f*AppGlobals.uiScale), (int)(64f*AppGlobals.uiScale), (int)(16f*AppGlobals.uiScale));
		// The login block fills the parent with 64-design-pixel side margins, which is 96 px at
		// uiScale 1.5.
		LayoutUtil.setSizeAndMargins(loginLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, new LayoutUtil.Margins((int)(64f*AppGlobals.uiScale), 0, (int)(64f*AppGlobals.uiScale), 0));
		LayoutUtil.setSize(usernameLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170f*AppGlobals.uiScale));
		LayoutUtil.setSize(passwordLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(170f*AppGlobals.uiScale));
		// Edit text and button text sizes come from AppConstants.smallTitleHeight rather than from
		// a uiScale product.
		usernameEdit.setTextSize(0, AppConstants.smallTitleHeight);
		passwordEdit.setTextSize(0, AppConstants.smallTitleHeight);
		loginProblemText.setTextSize(0, 54f*AppGlobals.uiScale);
		RelativeLayout.LayoutParams usernameParams=(RelativeLayout.LayoutParams) usernameIcon.getLayoutParams();
		usernameParams.setMargins((int)(24f*AppGlobals.uiScale), 0, (int)(24f*AppGlobals.uiScale), 0);
		usernameIcon.setLayoutParams(usernameParams);
		// setAdjustViewBounds together with setMaxHeight keeps the icon's aspect ratio while
		// capping its height at 100 design pixels.
		usernameIcon.setAdjustViewBounds(true);
		usernameIcon.setMaxHeight((int) (100f * AppGlobals.uiScale));
		RelativeLayout.LayoutParams passwordParams=(RelativeLayout.LayoutParams) passwordIcon.getLayoutParams();
		passwordParams.setMargins((int)(24f*AppGlobals.uiScale), 0, (int)(24f*AppGlobals.uiScale), 0);
		passwordIcon.setLayoutParams(passwordParams);
		passwordIcon.setAdjustViewBounds(true);
		passwordIcon.setMaxHeight((int) (100f * AppGlobals.uiScale));
		// The cast requires the button to sit inside a RelativeLayout in login_safetree; any other
		// parent throws ClassCastException here.
		RelativeLayout.LayoutParams loginButtonParams=(RelativeLayout.LayoutParams) loginButton.getLayoutParams();
		loginButton.setTextSize(0, AppConstants.smallTitleHeight);
		loginButtonParams.setMargins((int)(64f*AppGlobals.uiScale), (int)(70f*AppGlobals.uiScale), (int)(64f*AppGlobals.uiScale), (int)(70f*AppGlobals.uiScale));
		loginButton.setLayoutParams(loginButtonParams);
		// Float division happens before the cast: at uiScale 1.5, 54*1.5/2 = 40.5, which truncates
		// to 40 px top and bottom.
		loginButton.setPadding(0, (int) (54f * AppGlobals.uiScale / 2),
				0, (int) (54f * AppGlobals.uiScale / 2));
	}

	/**
	 * Each failing check shows its own toast, calls LoadingDismiss and returns false, so a later
	 * check runs only when every earlier one passed.
	 */
	private Boolean validateInput(String username,String password) {
		// length() <= 0 is true only for the empty string.
		if(username.length()<=0){
			showLongToast("用户名不能为空!");
			LoadingDismiss();
			return false;
		}
		// The format rule lives in Validator.isAlphanumeric6To50; the check above ensures an empty
		// name never reaches it.
		if(!Validator.isAlphanumeric6To50(username)){
			showLongToast("帐号格式不正确!");
			LoadingDismiss();
			return false;
		}
		if(password.length()<=0){
			showLongToast("密码不能为空!");
			LoadingDismiss();
			return false;
		}
		if(!Validator.isSymbolPassword(password)){
			showLongToast("密码输入错误!");
			LoadingDismiss();
			return false;
		}
		return true;
	}
	
	private void bindAccount(String username,String password) {
		RequestParams params = ContentRequestParams();
		params.addQueryStringParameter("username", username);
		// Both credentials go as query string parameters of the POST request.
		params.addQueryStringParameter("password", password);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/submit/safetreebinding"+AppGlobals.versionQuery,
				params, new RequestCallBack<String>() {
					// Holds the parsed response for this one request; each bindAccount call
					// creates a new callback object.
					private BindingCommBean bindingCommBean;
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Bodies lacking "recode" are not parsed and show the server-error string
						// instead.
						if(arg0.result.contains("recode")){
							bindingCommBean=GsonHelper.fromJson2(arg0.result.trim(), BindingCommBean.class);
							if(bindingCommBean.getRecode()==0){
								CommonNewDialog.create(mActivity).setTitle("系统提示").setContent("中国安全教育网账号绑定成功")
								.setButtonTexts(null, "确定")
								.setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
									@Override
									public void onClickRightButton() {
										// Sets the cached user's safetreebinding to 0, then
										// returns result code 139 with an intent that has no
										// extras.
										AppGlobals.currentUser.getUserinfo().setSafetreebinding(0);
										Intent intent=new Intent();
										setResult(139, intent);
										finish();
									}
									@Override
									public void onClickLeftButton() {
									}
								}).show();
							}else{
								showLongToast(bindingCommBean.getErrmsg());
							}
						}else{
							showLongToast(R.string.server_error);
						}
						// This runs for every body, parsed or not, so the dialog appears with
						// loading already dismissed.
						LoadingDismiss();
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// The error for the code is shown here; like the success path, this
						// path calls LoadingDismiss.
						showErrorByCode(arg0.getExceptionCode());
						LoadingDismiss();
					}
				});
		
	}
}
