// Stand-in for the Tencent X5 WebView extension interface; WebView.getX5WebViewExtension() never
// returns one here because no X5 core is present.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {

    void setScrollBarFadingEnabled(boolean enabled);
}
