// Small working replacement of the WebViewEx library: the platform WebView (whose JavaScript
// interface the library only back-ported to old Android versions).
package com.bricolsoftconsulting.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewEx extends WebView {

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
