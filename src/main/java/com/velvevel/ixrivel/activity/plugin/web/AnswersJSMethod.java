/*
 * Lets a quiz page report that the quiz is done, or close the activity. The finish variant first
 * passes the page's code to the activity as its result.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.JavascriptInterface;

public class AnswersJSMethod extends BaseJSMethod {
	public AnswersJSMethod(WebPersonInfoActivity mActivity) {
		super(mActivity);
	}

	@JavascriptInterface
	public void quizFinish() {
		mActivity.quizFinish();
	}

	@JavascriptInterface
	public void finish(int code) {
		mActivity.setResult(code);
		mActivity.finish();
	}

	@JavascriptInterface
	public void close() {
		mActivity.finish();
	}
}
