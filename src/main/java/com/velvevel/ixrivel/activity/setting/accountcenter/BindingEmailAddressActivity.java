/*
 * Binds an email address to the current user. The save button leads to submit, which rejects empty
 * or malformed input with a toast. Otherwise it posts the address to the emailbinding endpoint
 * while a loading indicator shows. On a zero recode, confirming the dialog updates the cached user
 * info, returns result code 137 with the address as the extra "emailAddress", and finishes.
 * initView scales every size by AppGlobals.uiScale and relies on the views fetched in findViews.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BindingEmailAddressActivity extends BaseActivity {

	private EditText emailEditText;
	private TextView warningText;
	private RelativeLayout emailLayout;
	private Button saveButton;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * Holds the text last read by submit; the request itself uses the parameter passed to
	 * requestBinding.
	 */
	private String email;
	/**
	 * Parsed body of the latest binding response, overwritten on each success callback whose body
	 * contains "recode".
	 */
	private BaseBean result;
	
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_binding_email_address);
		emailLayout=(RelativeLayout)findViewById(R.id.rl_binding_email_address);
		emailEditText=(EditText)findViewById(R.id.et_binding_email_address);
		warningText=(TextView)findViewById(R.id.tv_email_warning);
		saveButton=(Button)findViewById(R.id.btn_save);
	}

	@Override
	protected void initView() {
		layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This height replaces the WRAP_CONTENT passed to the constructor. At uiScale 1.5 the row
		// is 219 px high with a 72 px top margin.
		layoutParams.height=(int)(146f*AppGlobals.uiScale);
		layoutParams.topMargin=(int)(48f*AppGlobals.uiScale);
		emailLayout.setLayoutParams(layoutParams);
		emailEditText.setTextSize(0, 48f*AppGlobals.uiScale);
		emailEditText.setPadding((int)(20f*AppGlobals.uiScale), 0, (int)(20f*AppGlobals.uiScale), 0);
		warningText.setTextSize(0, 48f*AppGlobals.uiScale);
		warningText.setPadding((int)(30f*AppGlobals.uiScale), (int)(20f*AppGlobals.uiScale), (int)(30f*AppGlobals.uiScale), (int)(20f*AppGlobals.uiScale));
		// This local takes the button's existing params and shadows the field, so the field keeps
		// the email row's params.
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) saveButton.getLayoutParams();
		layoutParams.setMargins((int)(30f*AppGlobals.uiScale), 0, (int)(30f*AppGlobals.uiScale),0);
		int textSize=(int)(54f*AppGlobals.uiScale);
		saveButton.setTextSize(0, textSize);
		// Padding is half the text size using integer division: at uiScale 1.5 the size is 81 px,
		// so each side gets 40 px.
		saveButton.setPadding(textSize/2, textSize/2, textSize/2, textSize/2);
		saveButton.setLayoutParams(layoutParams);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0,"");
		setTitle(0,"邮箱");
		setRight(0, null);		
	}

	@Override
	protected void setListeners() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_save:
			submit();
			break;
		}
	}

	private void submit() {
		email=emailEditText.getText().toString();
		// Only the empty string is caught here; whitespace-only text goes on to Validator.isEmail.
		if(email.isEmpty()){
			ToastUtil.showToast(this,"亲，输入的内容不能为空哦！！！");
		}else{
			if(!Validator.isEmail(email)){
				showLongToast("亲，您输入的邮箱格式有误，请填写正确的邮箱地址！！");
			}else{
				requestBinding(email);
				// Both request callbacks dismiss this indicator, including the failure path.
				LoadingShow();
			}
		}
	}

	private void requestBinding(final String email2) {
		RequestParams params=ContentRequestParams();
		params.addQueryStringParameter("email", email2);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/submit/emailbinding"+AppGlobals.versionQuery, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String arg1) {
				showErrorByCode(e.getExceptionCode());
				LoadingDismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// A body without the text "recode" is not parsed and shows the server-error string
				// instead.
				if(arg0.result.contains("recode")){
					result=GsonHelper.fromJson2(arg0.result.trim(), BaseBean.class);
					if(result.getRecode()==0){
						CommonNewDialog.create(mActivity).setContent("绑定邮箱成功")
								.setButtonTexts(null, "确定").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
									
									@Override
									public void onClickRightButton() {
										// The cache update, the result code and finish all wait
										// for the dialog's right button, not for the response
										// itself.
										AppGlobals.currentUser.getUserinfo().setEmail(email2);
										Intent intent=new Intent();
										intent.putExtra("emailAddress", email2);
										setResult(137, intent);
										finish();
									}
									
									@Override
									public void onClickLeftButton() {
									}
								}).show();
					}else{
						// A non-zero recode shows the server's own errmsg.
						showShortToast(result.getErrmsg());
					}
				}else {
					showLongToast(R.string.server_error);
				}
				LoadingDismiss();
			}
		});
	}

}
