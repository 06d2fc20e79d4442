/*
 * Exposes retry to the page's JavaScript, and each call asks the owning WebPersonInfoActivity to
 * refresh.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.JavascriptInterface;

public class BaseJSMethod {
	
	WebPersonInfoActivity mActivity;

	public BaseJSMethod(WebPersonInfoActivity activity) {
		this.mActivity = activity;
	}
	
	@JavascriptInterface
	public void retry(){
		mActivity.refresh();
	}

}
