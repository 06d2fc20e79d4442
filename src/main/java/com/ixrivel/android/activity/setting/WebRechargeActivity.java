/*
 * Opens the page from the charge_url extra in a WebView with JavaScript on and keeps link
 * navigation inside it. The activity result starts at 250, becomes 300 whenever a followed URL
 * contains syncPage.jsp and returns to 250 for any other URL, so the caller gets the code for the
 * last link followed.
 */
package com.ixrivel.android.activity.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.ixrivel.android.activity.BaseActivity;

public class WebRechargeActivity extends BaseActivity {
	private WebView mWebView;
	
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_web_charge);
		mWebView=(WebView) findViewById(R.id.web_html_common);
	}

	@Override
	protected void init() {
		shareBtnHide();
		setTile("请充值");
		String mUrl=getIntent().getStringExtra("charge_url");
		
		WebSettings mWebSetings=mWebView.getSettings();
		mWebSetings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new webViewClient());
		mWebView.loadUrl(mUrl);
		
		setResult(250);
		mWebView.getUrl();
	}

	@Override
	protected void setListeners() {}

	@Override
	public void back() {
		super.back();
		tv_ability_back=(TextView) findViewById(R.id.tv_ability_back);
		if(tv_ability_back!=null){
			tv_ability_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					// Called right after finish so the in-from-left, out-from-right animation
					// replaces the default exit transition.
					overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				}
			});
		}
	}

	class webViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			System.out.println("url------"+url);
			if(url.contains("syncPage.jsp")){
				setResult(300);
			}else{
				setResult(250);
			}
			
			// Returning true tells the WebView it need not load the URL itself; the loadUrl call
			// above keeps navigation in this view.
			return true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
