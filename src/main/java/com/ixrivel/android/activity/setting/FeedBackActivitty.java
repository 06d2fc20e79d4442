/*
 * Feedback form that reads the text field on send, Base64-encodes the text's bytes, posts them to
 * the feedback endpoint and closes the screen at once. The encoded text passes from onClick to
 * getFeedBack through the encode field, so encoding must happen before the request is built. The
 * request callback reports the server outcome as a toast on the application context.
 */
package com.ixrivel.android.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.util.Base64;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

/**
 * 意见反馈
 */
public class FeedBackActivitty extends BaseActivity {

	private Button btn_idea_send;
	private EditText et_feedback;
	private String content;
	private BaseBean commonTwoBean;
	private String encode;

	// 初始化view
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_feedback);
		btn_idea_send = (Button) findViewById(R.id.btn_idea_send);
		et_feedback = (EditText) findViewById(R.id.et_feedback);
	}

	// 初始化数据
	@Override
	protected void init() {
		setTile("意见反馈");
		shareBtnHide();
	}

	// 设置监听事件
	@Override
	protected void setListeners() {
		btn_idea_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.btn_idea_send:
			content = et_feedback.getText().toString();
			// Empty input shows a short toast (duration 0 is Toast.LENGTH_SHORT) and keeps the
			// screen open. Any non-empty text is sent, even if it is only spaces.
			if (!content.isEmpty()) {
				// getBytes uses the platform default charset, so the encoded bytes depend on it.
				byte[] bcontent = content.getBytes();
				encode = Base64.encode(bcontent);
				// 发送网络请求。
				getFeedBack();
				// finish runs right after the request is queued and does not wait for the reply,
				// so the result toast appears after the screen is gone.
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "亲，输入的内容不能为空哦！！！", 0).show();
				return;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 意见反馈
	 */
	private void getFeedBack() {
		RequestParams params = ContentRequestParamsOne();
		// The Base64 text is sent as the content query parameter, added to whatever
		// ContentRequestParamsOne already holds.
		params.addQueryStringParameter("content", encode);
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.backend.example/detector/api/submit/feedback" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A body without the text "recode" is not parsed and counts as a server
						// error. Otherwise recode 0 shows the success string and any other code
						// shows the error string.
						if (responseInfo.result.contains("recode")) {
							commonTwoBean = GsonHelper.fromJson2(responseInfo.result.trim(),
									BaseBean.class);
							if (commonTwoBean.getRecode() == 0) {
								ToastUtil.showToast(getApplicationContext(),
										R.string.server_succeed);
							} else {
								ToastUtil.showToast(getApplicationContext(),
										R.string.server_error);
							}
						} else {
							ToastUtil.showToast(getApplicationContext(), R.string.server_error);
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}
}
