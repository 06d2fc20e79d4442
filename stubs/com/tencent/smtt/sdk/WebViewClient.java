// Stand-in for the Tencent X5 WebViewClient, built on android.webkit.WebViewClient: the platform
// callbacks are passed on to the X5-typed methods the app overrides.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    public WebViewClient() {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        if (view instanceof WebView) {
            onPageFinished((WebView) view, url);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
            String failingUrl) {
        if (view instanceof WebView) {
            onReceivedError((WebView) view, errorCode, description, failingUrl);
        }
    }
}
