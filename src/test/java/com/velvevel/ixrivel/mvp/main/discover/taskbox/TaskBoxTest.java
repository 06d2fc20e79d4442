/*
 * Drives the task box in Robolectric against the test server: a logged-in student opens it from
 * the discover tile, claims the daily-login reward and signs in, and the server's account fields
 * confirm each coin and day count. Each helper waits on a request count for the matching endpoint,
 * so assertions run only after the list has loaded or a claim has been answered. A second box,
 * opened before the claim, checks how an out-of-date screen handles a refused claim.
 */
package com.velvevel.ixrivel.mvp.main.discover.taskbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstylemain.LearningStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskBoxTest extends AppTestSupport {
    static final String LIST = "/detector/api/view/s/v3/getassignmentlist";
    static final String AWARD = "/detector/api/submit/s/v3/getassignmentaward";

    /**
     * The count is read before starting, so the wait passes only once this new box has requested
     * its own task list, not on an earlier box's request.
     */
    private static TaskBoxActivity open(Intent intent) throws Exception {
        int before = server.requestCount(LIST);
        TaskBoxActivity box = start(TaskBoxActivity.class, intent);
        waitForRequest(LIST, before);
        return box;
    }

    /** The action button of the task row that shows the title. */
    private static Button action(TaskBoxActivity box, String title) {
        // Climbs two parents from the title's text view to its row, then finds that row's button,
        // so this depends on the row layout's nesting.
        return (Button) ((View) viewWithText(box.findViewById(R.id.lv_everyday_task), title).getParent().getParent())
                .findViewById(R.id.btn_completed_immediately);
    }

    private static void tap(View button) throws Exception {
        // Counted before the click, so the wait ends on the award request this click sent.
        int before = server.requestCount(AWARD);
        button.performClick();
        waitForRequest(AWARD, before);
    }

    @Test
    public void signsInAndClaimsAReadyRewardOnce() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = nextStarted(tapDiscoverTile("任务系统"));
        assertEquals(TaskBoxActivity.class.getName(), intent.getComponent().getClassName());
        TaskBoxActivity box = open(intent);
        assertEquals("08", ((TextView) box.findViewById(R.id.tv_sign_in_totalday)).getText().toString());
        assertNull(viewWithText(box.findViewById(R.id.lv_everyday_task), "首次添加监管关系"));
        assertEquals("领取奖励", action(box, "每日登录").getText().toString());
        // Opened while the reward is still unclaimed; it is kept for the refused-claim check at
        // the end.
        TaskBoxActivity stale = open(intent);

        tap(action(box, "每日登录"));
        // The claim adds 5 coins (100 to 105); the sign-in below adds 5 more (110) and moves the
        // day count from 08 to 09.
        assertEquals("105", server.account("student01", "coin"));
        assertEquals("已经领取", action(box, "每日登录").getText().toString());

        tap(box.findViewById(R.id.btn_sign_in_now));
        assertEquals("110", server.account("student01", "coin"));
        assertEquals("09", ((TextView) box.findViewById(R.id.tv_sign_in_totalday)).getText().toString());
        assertEquals("已签到", ((TextView) box.findViewById(R.id.btn_sign_in_now)).getText().toString());

        // opened again: both are done for today, and a second sign-in is refused
        box = open(intent);
        assertEquals("已签到", ((TextView) box.findViewById(R.id.btn_sign_in_now)).getText().toString());
        assertFalse(box.findViewById(R.id.btn_sign_in_now).isClickable());
        assertEquals("已经完成", action(box, "每日登录").getText().toString());
        int lists = server.requestCount(LIST);
        // The refused sign-in leaves the coins and the day total as they were, and the box asks
        // for the task list again.
        tap(box.findViewById(R.id.btn_sign_in_now));
        waitForRequest(LIST, lists);
        assertEquals("110", server.account("student01", "coin"));
        assertEquals("9", server.account("student01", "signInTotal"));

        // a box opened before the claim: its refused claim is said, and the tasks are loaded again
        lists = server.requestCount(LIST);
        tap(action(stale, "每日登录"));
        waitForRequest(LIST, lists);
        assertEquals("奖励已经领取过了", ShadowToast.getTextOfLatestToast());
        assertEquals("已经完成", action(stale, "每日登录").getText().toString());
        assertEquals("110", server.account("student01", "coin"));
    }

    @Test
    public void unfinishedNewbieTaskOpensItsScreen() throws Exception {
        loginWith("student01", "abc123");
        TaskBoxActivity box = open(nextStarted(tapDiscoverTile("任务系统")));
        assertEquals("去完成", action(box, "完成学习风格测试").getText().toString());
        action(box, "完成学习风格测试").performClick();
        assertEquals(LearningStyleActivity.class.getName(), nextStarted(box).getComponent().getClassName());
        // Opening the unfinished task's screen closes the box and pays nothing, so the coins stay
        // at 100.
        assertTrue(box.isFinishing());
        assertEquals("100", server.account("student01", "coin"));
    }
}
