// Stand-in for the Tencent X5 WebChromeClient, built on android.webkit.WebChromeClient (the
// platform default handling of alerts, progress and titles).
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public WebChromeClient() {
    }
}
