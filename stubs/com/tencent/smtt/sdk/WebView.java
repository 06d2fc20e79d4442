// Stand-in for the Tencent X5 WebView, built on the platform android.webkit.WebView: it is a
// system WebView whose settings come as the X5 WebSettings type and which has no X5 extension.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

/**
 * The real X5 WebView extends FrameLayout rather than the platform WebView.
 */
public class WebView extends android.webkit.WebView {

    private WebSettings x5Settings;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The platform settings of this view, seen through the X5 WebSettings type. */
    @Override
    public WebSettings getSettings() {
        android.webkit.WebSettings platform = super.getSettings();
        if (x5Settings == null || x5Settings.platform != platform) {
            x5Settings = new WebSettings(platform);
        }
        return x5Settings;
    }

    /** Null: there is no X5 core, so the view is a plain system WebView. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }
}
