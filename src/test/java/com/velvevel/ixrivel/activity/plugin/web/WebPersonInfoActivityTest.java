/*
 * Drives the parent's web page through its ParentJSMethod bridge, calling the methods the page's
 * buttons and script call. Each test logs in as parent01 and starts the activity from the intent
 * that login starts, so the page is bound to that session. The tests cover the page URL, the
 * script calls in the bundled HTML, third-party login results passed back through javascript:
 * URLs, reload, close and logout.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** The parent page: the platform WebView runs no script here, so the tests call the page's bridge as its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class WebPersonInfoActivityTest extends AppTestSupport {

    private static WebPersonInfoActivity parentPage() throws Exception {
        // The login screen starts the parent page, and that intent is replayed here to start it
        // for real.
        Intent next = nextStarted(loginWith("parent01", "abc123"));
        return start(WebPersonInfoActivity.class, next);
    }

    private static WebView webView(WebPersonInfoActivity page) {
        return (WebView) page.findViewById(R.id.webview);
    }

    private static ParentJSMethod bridge(WebPersonInfoActivity page) {
        return (ParentJSMethod) shadowOf(webView(page)).getJavascriptInterface("ixrivel");
    }

    @Test
    public void parentLoginOpensTheBundledPageWithTheSession() throws Exception {
        WebPersonInfoActivity page = parentPage();
        // The URL carries the session id and the parent's uid, 10002.
        assertEquals("file:///android_asset/www/page/p_main.html?sid=" + AppGlobals.sessionId + "&uid=10002",
                shadowOf(webView(page)).getLastLoadedUrl());
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/page/p_main.html");
        // The "\A" delimiter makes Scanner return the whole stream as one token, so html holds the
        // full page.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // Each call that the page makes into the bridge, and each callback the bridge calls back
        // into, must appear in the bundled page. This keeps the HTML and the Java method names in
        // step.
        for (String call : new String[] {"ixrivel.QQLogin()", "ixrivel.share(", "ixrivel.retry()", "ixrivel.logout()",
                "function QQLoginComplete(", "function WeiboLoginComplete("}) {
            assertTrue(call, html.contains(call));
        }
    }

    @Test
    public void thirdPartyAuthorizationIsHandedBackToThePage() throws Exception {
        WebPersonInfoActivity page = parentPage();
        bridge(page).QQLogin();
        // The completion URL is loaded only after queued main-thread work has run, so the looper
        // is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The openid and token come back as the two string arguments of the page's completion
        // function.
        assertEquals("javascript:QQLoginComplete('qzone-openid','qzone-token')", shadowOf(webView(page)).getLastLoadedUrl());
        bridge(page).WeiboLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:WeiboLoginComplete('sinaweibo-openid','sinaweibo-token')", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void retryReloadsAndCloseFinishes() throws Exception {
        WebPersonInfoActivity page = parentPage();
        bridge(page).retry();
        // retry reloads the current page rather than loading a new URL, so the test counts reload
        // calls.
        assertEquals(1, shadowOf(webView(page)).getReloadInvocations());
        bridge(page).close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void logoutEndsTheParentsSession() throws Exception {
        WebPersonInfoActivity page = parentPage();
        bridge(page).logout();
        Intent next = nextStarted(page);
        assertEquals(StartPageActivity.class.getName(), next.getComponent().getClassName());
        // After logout the session id is the empty string, not null, while currentUser is null.
        assertEquals("", AppGlobals.sessionId);
        assertNull(AppGlobals.currentUser);
    }
}
