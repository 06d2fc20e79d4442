/*
 * Collects free-text feedback and sends it. The header's right text, wired in rightClick, reads
 * the edit text and rejects empty input. It then stores a Base64 form of the text's bytes in
 * encodedContent and calls submitFeedback, which posts that field to the feedback endpoint. A zero
 * recode shows a thank-you toast and closes the screen. Any other result, or a request failure,
 * keeps the screen open and shows an error.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.util.Base64;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import com.velvevel.ixrivel.config.AppConstants;

public class FeedBackActivity extends BaseActivity {

	private EditText feedbackEdit;
	private String content;
	/**
	 * Written by the header click just before submitFeedback reads it, so submitFeedback must not
	 * run before that assignment.
	 */
	private String encodedContent;
	private BaseBean response;
	private android.widget.LinearLayout.LayoutParams layoutParams;
	private LinearLayout feedbackLayout;

	@Override
	protected void findViews() {
		setContentView(R.layout.setting_feedback);
		feedbackEdit = (EditText) findViewById(R.id.et_feedback);
		feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
	}

	@Override
	protected void initView() {
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = (int) (22f*AppGlobals.uiScale);
		layoutParams.leftMargin = (int) (52f*AppGlobals.uiScale);
		layoutParams.rightMargin = (int) (52f*AppGlobals.uiScale);
		// At uiScale 1.5 the feedback box is 1002 px high with 78 px side margins and a 33 px top
		// margin.
		layoutParams.height = (int) (668f*AppGlobals.uiScale);
		feedbackLayout.setLayoutParams(layoutParams);
		feedbackEdit.setPadding((int) (20f*AppGlobals.uiScale), (int) (40f*AppGlobals.uiScale), 0, 0);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "意见反馈");
		setRight(0, "发送");
	}

	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	public void rightClick() {
		super.rightClick();
		// The header view is looked up again here; if the layout has no tv_head_right, no listener
		// is attached and nothing can be sent.
		tv_head_right = (TextView) this.findViewById(R.id.tv_head_right);
		if (tv_head_right != null) {
			tv_head_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					content=feedbackEdit.getText().toString();
					DebugLog.println(content);
					if(content.isEmpty()){
						Toast.makeText(getApplicationContext(), "亲，输入的内容不能为空哦！！！", Toast.LENGTH_SHORT).show();
					}else{
					// the feedback text is sent encoded
					byte[] feedbackBytes=content.getBytes();
					encodedContent=Base64.encode(feedbackBytes);
					LoadingShow();
					submitFeedback();
					}
				}
			});
		}
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View v) {

	}

	protected void submitFeedback() {
		// The base parameters come from ContentRequestParamsOne, not from the ContentRequestParams
		// used by the binding screens.
		RequestParams params=ContentRequestParamsOne();
		params.addQueryStringParameter("content", encodedContent);
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl+"/detector/api/submit/feedback"+AppGlobals.versionQuery, params, 
				new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String arg1) {
				// On failure loading is dismissed and the typed text stays in place, so the user
				// can send again.
				showErrorByCode(e.getExceptionCode());
				LoadingDismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if(arg0.result.contains("recode")){
					response=GsonHelper.fromJson2(arg0.result.trim(), BaseBean.class);
					DebugLog.println("-------------------"+response.toString());
					if(response.getRecode()==0){
						ToastUtil.showToast(FeedBackActivity.this, "发送成功，谢谢您的建议");
						// Every branch of this callback dismisses loading exactly once; on this
						// path it happens before finish.
						LoadingDismiss();
						finish();
						DebugLog.println(response);
					}else{
						// A non-zero recode shows the generic server-error string rather than the
						// response's errmsg.
						showShortToast(R.string.server_error);
						LoadingDismiss();
					}
				}else{
					showShortToast(R.string.server_error);
					LoadingDismiss();
				}
			}
		});
	}

}
