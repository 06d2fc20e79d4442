/*
 * Adds only a close call, so the page's script can finish the activity; refresh comes from the
 * base.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.JavascriptInterface;

public class MessageJSMethod extends BaseJSMethod {
	public MessageJSMethod(WebPersonInfoActivity mActivity) {
		super(mActivity);
	}
	
	@JavascriptInterface
	public void close() {
		mActivity.finish();
	}
}
