/*
 * Finds the view with id webView_base_webview and stores it in the activity's WebView field;
 * unbind clears the field.
 */
package com.velvevel.ixrivel.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.tencent.smtt.sdk.WebView;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_base_webview, "field 'webView_base_webview'");
    target.webView_base_webview = finder.castView(view, R.id.webView_base_webview, "field 'webView_base_webview'");
  }

  @Override public void unbind(T target) {
    target.webView_base_webview = null;
  }
}
