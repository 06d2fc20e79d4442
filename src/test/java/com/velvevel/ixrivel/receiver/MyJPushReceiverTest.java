/*
 * Drives the app's push receiver end to end: it broadcasts JPush-shaped intents, then checks which
 * screen the receiver starts and whether it asked the test server for the pushed scheme. handIn
 * drops activities already recorded as started and sends the broadcast. It then either waits for a
 * new request to PUSH or idles the main looper and asserts that none was made. It returns the next
 * started activity. Each test logs in first with loginWith from AppTestSupport. The second test
 * fakes a launcher as the top task to stand for the app being in the background.
 */
package com.velvevel.ixrivel.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.StartPageActivity;
import com.velvevel.ixrivel.activity.main.GetNewSchemePushActivity;
import com.velvevel.ixrivel.activity.main.ImproveProgramActivity;
import com.velvevel.ixrivel.bean.SchemeMapBean;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Pushed messages come in as JPush hands them to the receiver the manifest registers: a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest extends AppTestSupport {
    /**
     * Endpoint the receiver calls to fetch a pushed scheme; handIn compares its request count
     * before and after a broadcast.
     */
    static final String PUSH = "/detector/api/view/s/v4/getstudentschemepush";

    private static Intent message(String action, String extra) {
        // Every message carries the same notification id; only the JSON put under EXTRA_EXTRA
        // differs between cases.
        return new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    /** Hands the message in and returns the screen the receiver starts (null for none). */
    private static Intent handIn(Intent message, boolean asksServer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every start recorded so far, so the value returned at the end comes only from
        // this broadcast.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Baseline count: waitForRequest waits for it to grow, and the no-request branch asserts
        // it is unchanged.
        int before = server.requestCount(PUSH);
        app.sendBroadcast(message);
        if (asksServer) {
            waitForRequest(PUSH, before);
        } else {
            // sendBroadcast only queues delivery; idling the main looper runs the receiver before
            // the count is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, server.requestCount(PUSH));
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static SchemeMapBean scheme(Intent intent, String key) {
        // The scheme travels as a Serializable extra; the key differs per screen, "pushBean" for
        // the offer and "bean" for the program screen.
        return (SchemeMapBean) intent.getSerializableExtra(key);
    }

    @Test
    public void aPushedSchemeIsFetchedAndOfferedOverTheRunningApp() throws Exception {
        loginWith("student01", "abc123");
        // A received notification with a schemeid, while the app runs, sends that schemeid to the
        // server and starts the offer screen with the fetched scheme.
        Intent shown = handIn(message(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"schemeid\":\"1\",\"type\":\"scheme\"}"), true);
        assertEquals("1", server.lastRequest(PUSH).get("schemeid"));
        assertEquals(GetNewSchemePushActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("2026-11-12 18:25", scheme(shown, "pushBean").getCreatetime());

        GetNewSchemePushActivity offer = start(GetNewSchemePushActivity.class, shown);
        // The offer text repeats the scheme's createtime asserted above, with dots in place of the
        // dashes.
        assertEquals("您有一份新的数学提分方案，方案于2026.11.12 18:25 生成", textOf(offer, R.id.tv_scheme_push_content));
        click(offer, R.id.tv_scheme_push_view);
        Intent program = nextStarted(offer);
        assertEquals(ImproveProgramActivity.class.getName(), program.getComponent().getClassName());
        // The program screen gets the same fetched scheme under "bean"; the score comes from the
        // server's reply for scheme 1.
        assertEquals(64.0, scheme(program, "bean").getCalculatescore(), 0);
    }

    @Test
    public void aNotificationOpenedFromTheBackgroundOpensTheSchemeOrTheStartScreen() throws Exception {
        loginWith("student01", "abc123");
        // A top task from another package makes ActivityManager report that the app is not in
        // front.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(top));

        // Opened from the background, a known scheme skips the offer screen and goes straight to
        // the program screen.
        Intent opened = handIn(message(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"schemeid\":\"2\"}"), true);
        assertEquals(ImproveProgramActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026-12-02 18:25", scheme(opened, "bean").getCreatetime());

        // a received (not opened) notification in the background opens nothing
        assertEquals(null, handIn(message(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"schemeid\":\"2\"}"), true));
        // a message naming no scheme, or one the server does not know, opens the start screen
        opened = handIn(message(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"notice\"}"), false);
        // With no schemeid, no request is made (handIn with false asserts this), and the start
        // screen still opens.
        assertEquals(StartPageActivity.class.getName(), opened.getComponent().getClassName());
        // Scheme 99 does reach the server; the failed lookup gives the start screen plus the toast
        // checked next.
        opened = handIn(message(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"schemeid\":\"99\"}"), true);
        assertEquals(StartPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("连接服务器失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
