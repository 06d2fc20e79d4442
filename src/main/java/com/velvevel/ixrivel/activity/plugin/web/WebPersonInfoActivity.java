package com.velvevel.ixrivel.activity.plugin.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.bricolsoftconsulting.webview.WebViewEx;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.engine.impl.LoginHelper;

import java.util.HashMap;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WebPersonInfoActivity extends BaseActivity implements PlatformActionListener{

	WebViewEx webView;
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_webview);

		webView = (WebViewEx) findViewById(R.id.webview);
		webView.setWebViewClient(new com.bricolsoftconsulting.webview.WebViewClientEx(this));       
	}
	
	// Runs the page's QQLoginComplete(uid, token) on the WebView's thread; post() lets this be
	// called from a ShareSDK callback thread.
	public void callQqLoginComplete(final String data1,final String data2){
		webView.post(new Runnable() {			
			@Override
			public void run() {
				webView.loadUrl("javascript:QQLoginComplete("+toJsString(data1)+","+toJsString(data2)+")");
			}
		});
		
	}
	
	public void callWeiboLoginComplete(final String data1,final String data2){
		webView.post(new Runnable() {			
			@Override
			public void run() {
				webView.loadUrl("javascript:WeiboLoginComplete("+toJsString(data1)+","+toJsString(data2)+")");
			}
		});
		
	}

	private static String toJsString(String value) {
		// A null value becomes the text "null" inside quotes, not a JS null.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	@Override
	protected void init() {
		// Only type 215 loads a page; any other value leaves the WebView blank but still
		// configured.
		int get_info_Type = getIntent().getIntExtra("type", 0);
		webView.setWebChromeClient(new WebChromeClient(){
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
		        return super.onJsAlert(view, url, message, result);
		    }
		});
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheMaxSize(1024*1024*8);
		String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		switch (get_info_Type) {
		case 215:
			// The bridge is registered before loadUrl so the page's scripts can see window.ixrivel
			// from the start.
			webView.addJavascriptInterface(new ParentJSMethod(this),"ixrivel");
			webView.loadUrl("file:///android_asset/www/page/p_main.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId);
			break;
		default:
			break;
		}
		webView.setLongClickable(true);    
		webView.setOnTouchListener(new WebViewTouchListener(this, this,   webView));
	}	
	
	@Override
	protected void initView() {
		
	}

	// Called by ParentJSMethod/BaseJSMethod from the page's script.
	public void refresh() {
		if (webView != null) {
			webView.reload();
		}
	}

	public void parentLogout() {
		LoginHelper.logout(this);
	}

	public void share(String content) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("有谱");
		oks.setText(content);
		oks.setSilent(false);
		oks.setCallback(this);
		oks.show(this);
	}
	
	@Override
	protected void setListeners() {
		
	}

	@Override
	public void onCancel(Platform platform, int arg1) {
		
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> res) {
			String name = platform.getName();
			String token=platform.getDb().getToken();
			String str="";
			str+=name+" get token: "+token;
			// Only action code 1 forwards the login to the page; other codes just build an unused
			// log string.
			if (arg1 == 1) {
				// hand the account id and token over to the page's login callback
				String uid = platform.getDb().getUserId();
				String tk = platform.getDb().getToken();
				// Platforms other than QZone and SinaWeibo are ignored.
				if(name.equals(QZone.NAME))
					callQqLoginComplete(uid,tk);
				else if(name.equals(SinaWeibo.NAME)){
					callWeiboLoginComplete(uid,tk);
				}
			}
		
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable arg2) {
	}
	
}
