/*
 * Drives the current main screen under Robolectric. A logged-in student starts on the evaluation
 * tab, then each bottom-bar tab is tapped in turn. After each tap the shared content frame is
 * checked for that tab's first text, waiting for the server request the tab makes when it makes
 * one. A separate test checks that a parent's login goes to the person-info web page instead.
 */
package com.velvevel.ixrivel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest extends AppTestSupport {
    /** Taps a tab of the activity's own bottom bar (the knowledge tab's layout holds a hidden copy of it). */
    private static void switchTo(MainNewActivity main, int tab, String path) throws Exception {
        // The count is read before the tap so the later wait can tell this tab's request from
        // earlier ones; with no path there is nothing to wait for.
        int before = path == null ? 0 : server.requestCount(path);
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // findViewById returns the first match in the tree, which could be the hidden copy, so the
        // search is limited to the root's last child, where the activity's own bar sits.
        root.getChildAt(root.getChildCount() - 1).findViewById(tab).performClick();
        // Idling the main looper runs the work the click posted before the content is checked.
        shadowOf(Looper.getMainLooper()).idle();
        if (path != null) {
            waitForRequest(path, before);
        }
    }

    @Test
    public void fourTabsSwitchAndShowTheirFirstContent() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        MainNewActivity main = start(MainNewActivity.class);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", before);
        View content = main.findViewById(R.id.fl_main_activity_content);
        assertNotNull(viewWithText(content, "第一章 有理数 周测"));

        switchTo(main, R.id.rl_atlas_bottom_buttons, "/detector/api/view/s/v3/getunitlist");
        assertNotNull(viewWithText(content, "有理数"));
        // The evaluation tab's task title must be gone, showing the frame's content was replaced
        // and not added to.
        assertNull(viewWithText(content, "第一章 有理数 周测"));

        switchTo(main, R.id.rl_discover_bottom_buttons, null);
        assertNotNull(viewWithText(content, "任务系统"));

        switchTo(main, R.id.rl_me_bottom_buttons, "/detector/api/submit/s/replynoticemessage");
        assertNotNull(viewWithText(content, "小明"));

        switchTo(main, R.id.rl_evaluate_bottom_buttons, null);
        assertNotNull(viewWithText(content, "第一章 有理数 周测"));
    }

    @Test
    public void parentLandsOnThePersonInfoPage() throws Exception {
        // loginWith hands back the activity that launched the next screen; for a parent that
        // screen is the person-info page with type 215, not the main screen.
        Intent next = nextStarted(loginWith("parent01", "abc123"));
        assertEquals(WebPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(215, next.getIntExtra("type", 0));
    }
}
