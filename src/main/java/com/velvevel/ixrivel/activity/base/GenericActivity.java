/*
 * Base activity that wraps a subclass's content view in a shared container layout and offers thin
 * wrappers for loading and toast calls. It also provides POST requests whose JSON responses are
 * parsed into a BaseBean subclass and routed to a ResultCallback by the bean's recode value.
 */
package com.velvevel.ixrivel.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract class GenericActivity extends BaseActivity {

	protected void inflateContent(int resId) {
		View view = View.inflate(mActivity, resId, null);
		addContent(view);
	}

	/**
	 * Each call resets the content view to fragment_generic and puts the given view inside
	 * ll_generic_fragment, stretched to fill it; a null view throws.
	 */
	protected void addContent(View view) {
		setContentView(R.layout.fragment_generic);

		LinearLayout ll_generic_fragment = (LinearLayout) findViewById(R.id.ll_generic_fragment);
		if (view != null) {
			ll_generic_fragment.addView(view);
			// addView gives the child default layout params, so getLayoutParams is non-null here.
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			view.setLayoutParams(layoutParams);
		} else {
			throw new RuntimeException("addContentView() return null");
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void setListeners() {

	}

	/**
	 * 链接数据完成之后的回调
	 *
	 * @param <B>
	 */
	public interface ResultCallback<B extends BaseBean> {
		/**
		 * Receives the parsed bean only when its recode is 0.
		 */
		void onSuccess2(B bean);

		void onFailure2(HttpException error, String msg);

		void onError(String errorStr);
	}

	/**
	 * 显示加载动画
	 */
	public void loadingShow() {
		LoadingShow();
	}

	/**
	 * 关闭加载动画
	 */
	public void loadingDismiss() {
		LoadingDismiss();
	}

	/**
	 * 显示toast
	 */
	public void showToast(String info) {
		showShortToastOne(info);
	}

	/**
	 * 显示toast
	 */
	public void showToast(int stringId) {
		showShortToastOne(stringId);
	}

	/**
	 * post请求
	 */
	@Deprecated
	protected <T extends BaseBean> void postRequest(String url, RequestParams params, final Class<T> clazz, final ResultCallback<T> callback) {
		// This overload always shows the loading dialog.
		postRequest(url, params, clazz, callback, true);
	}

	/**
	 * post请求
	 */
	@Deprecated
	protected <T extends BaseBean> void postRequest(String url, RequestParams params, final Class<T> clazz, final ResultCallback<T> callback, final boolean showLoadingDialog) {
		if (showLoadingDialog) {
			LoadingShow();
		}

		// The request URL is the API base URL, then the given path, then the version query.
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				//1.处理jsonData的值
				if (responseInfo.result.contains("\"recode\":")) {
					GsonHelper gsonHelper = new GsonHelper();
					BaseBean bean = gsonHelper.fromJson2(responseInfo.result, clazz);
					if (bean.getRecode() == 0) {
						callback.onSuccess2((T) bean);
					} else if (bean.getRecode() == 1) {
						callback.onError(bean.getErrmsg());
					} else {
						callback.onError(null);
					}
				} else {
					callback.onError(null);
				}

				// The dialog is dismissed after the callback has run.
				if (showLoadingDialog) {
					LoadingDismiss();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// On a failed request, the error for the exception code is shown first, then the
				// dialog is dismissed, and then the caller's onFailure2 is called.
				showErrorByCode(e.getExceptionCode());
				DebugLog.logError("网络连接失败!");
				if (showLoadingDialog) {
					LoadingDismiss();
				}
				callback.onFailure2(e, s);
			}
		});
	}
}
