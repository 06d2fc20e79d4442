/*
 * Shows one bundled HTML page in a WebView with JavaScript enabled. The page is loaded with fixed
 * sid and uid query values and a from=bind marker. No bridge object or listeners are added.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.WebView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

public class WebTestActivitty extends BaseActivity {

	private WebView web_answer;
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_web_test);
		web_answer=(WebView) findViewById(R.id.web_answer);
	}

	@Override
	protected void init() {
		web_answer.getSettings().setJavaScriptEnabled(true);  
        web_answer.loadUrl("file:///android_asset/www/page/s_individual.html?from=bind&sid=SESSION_ID_PLACEHOLDER&uid=100129");
	}

	@Override
	protected void setListeners() {
		
	}

}
