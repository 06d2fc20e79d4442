/*
 * Adds only a close call, so the page's script can finish the activity; refresh comes from the
 * base.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.JavascriptInterface;

public class HistoryJSMethod extends BaseJSMethod {
	public HistoryJSMethod(WebPersonInfoActivity mActivity) {
		super(mActivity);
	}
	
	@JavascriptInterface
	public void close() {
		mActivity.finish();
	}
}
