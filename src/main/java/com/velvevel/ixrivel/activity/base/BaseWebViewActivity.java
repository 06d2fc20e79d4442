/*
 * Hosts one WebView for subclasses. initView configures it with JavaScript, UTF-8, wide viewport
 * and zoom, then asks the subclass to load content and to adjust the view. A loading indicator is
 * shown first and is dismissed when a page finishes loading.
 */
package com.velvevel.ixrivel.activity.base;

import android.view.View;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.DebugLog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * webView加载网页界面
 */
public abstract class BaseWebViewActivity extends BaseActivity {
	@Bind(R.id.webView_base_webview)
	WebView webView_base_webview;

	@Override
	protected void initView() {
		// Stays visible until onPageFinished calls LoadingDismiss.
		LoadingShow();
		webView_base_webview.getSettings().setJavaScriptEnabled(true);
		// 1设置编码
		webView_base_webview.getSettings().setDefaultTextEncodingName("UTF-8");
		// 4.设置WebView手势和布局
		webView_base_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 使用宽视口
		webView_base_webview.getSettings().setUseWideViewPort(true);
		// 缩放至屏幕大小
		webView_base_webview.getSettings().setLoadWithOverviewMode(true);
		// 5.设置WebView性能
		// 支持缩放
		webView_base_webview.getSettings().setSupportZoom(true);
		// 启用内置缩放控件
		webView_base_webview.getSettings().setBuiltInZoomControls(true);
		// 6.设置WebChromeClient用户处理类似javascript：alert.功能
		webView_base_webview.setWebChromeClient(new WebChromeClient());
		// 7.获得焦点
		webView_base_webview.requestFocus();
		// 8.页面加载完成后关闭加载动画
		webView_base_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LoadingDismiss();
			}
		});
		// loadContent runs before setupWebView, so any subclass settings made in setupWebView are
		// applied after loading has begun.
		loadContent();
		setupWebView(webView_base_webview);
	}

	/**
	 * 加载内容
	 */
	protected abstract void loadContent();

	/**
	 * 配置webView
	 */
	protected abstract void setupWebView(WebView webView_base_webview);

	@Override
	protected void init() {
		// The title text comes from the subclass.
		setTitle(0, getTitleText());
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
	}

	/**
	 * 标题文案
	 */
	protected abstract String getTitleText();

	@Override
	protected void setListeners() {
	}

	/**
	 * 打开网页
	 */
	protected void openUrl(String url) {
		// Every URL opened is logged at error level.
		DebugLog.logError("报告地址：" + url);
		webView_base_webview.loadUrl(url);
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_base_webview_view);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onClickBackKey() {
		leftRespond();
	}
}
