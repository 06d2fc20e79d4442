/*
 * Holds the hosting activity for web-page bridge objects, and lets the page's script ask that
 * activity to refresh.
 */
package com.ixrivel.android.activity.plugin.web;

import android.webkit.JavascriptInterface;

public class BaseJSMethod {
	WebPersonInfoActivity mActivity;
	
	public BaseJSMethod(WebPersonInfoActivity mActivity) {
		this.mActivity = mActivity;
	}
	
	@JavascriptInterface
	public void retry() {
		mActivity.refresh();
	}
}
