/*
 * Tests the improve-score scheme screen, its history picker and an older task host. The first test
 * loads the scheme and opens history from the header. It swipes the cover flow to the second
 * scheme and clicks it, so history sets result code 100 with a "bean" extra. That result is handed
 * back to the scheme screen, which must redraw with the older figures. The second test shows a
 * scheme passed in the intent without any request, then a student with no scheme getting a notice
 * dialog.
 */
package com.velvevel.ixrivel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksActivity;
import com.velvevel.ixrivel.bean.SchemeMapBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImproveProgramTest extends AppTestSupport {
    static final String SCHEME = "/detector/api/view/s/v4/getstudentscheme";
    static final String HISTORY = "/detector/api/view/s/v4/getstudentschemehistory";

    /**
     * Reads the shown text of the view with id, which must be a TextView or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSchemeAndSwitchesToAnOlderOne() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(SCHEME);
        ImproveProgramActivity program = start(ImproveProgramActivity.class);
        waitForRequest(SCHEME, before);
        // These figures come from the server's current scheme for the seed student.
        assertEquals("72", text(program, R.id.improve_program_predict_circle_first_score));
        assertEquals("86", text(program, R.id.improve_program_target_circle_second_score));
        assertEquals("12/节", text(program, R.id.first_value));
        assertEquals("方案于2026.12.02 18:25 生成", text(program, R.id.improve_program_createTime));
        assertTrue(text(program, R.id.improve_program_welcome_text).startsWith("张小明"));
        assertNotNull(viewWithText(program.findViewById(R.id.improve_program_predict_grid), "同类项"));

        click(program, R.id.tv_head_right);
        Intent intent = nextStarted(program);
        assertEquals(HistoryProgramActivity.class.getName(), intent.getComponent().getClassName());
        before = server.requestCount(HISTORY);
        HistoryProgramActivity history = start(HistoryProgramActivity.class, intent);
        waitForRequest(HISTORY, before);
        assertEquals("/2", text(history, R.id.textView_total));
        // A touch going down at x=300 and up at x=100, 10 ms later, moves the flow on by one, so
        // the index reads "2" of "/2".
        android.view.View covers = history.findViewById(R.id.cover_flow_view);
        covers.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 100, 0));
        covers.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("2", text(history, R.id.text_index));
        // Clicking the flow picks the scheme now in front: history sets result code 100 and puts
        // the scheme in the "bean" extra.
        covers.performClick();
        assertEquals(100, shadowOf(history).getResultCode());
        SchemeMapBean picked = (SchemeMapBean) shadowOf(history).getResultIntent().getExtras().get("bean");
        assertEquals("2026-11-12 18:25", picked.getCreatetime());

        // Feeds the original request intent and history's result intent to the scheme screen, as
        // the system would on return. The shown score and per-lesson figure switch to the older
        // scheme's.
        shadowOf(program).receiveResult(intent, 100, shadowOf(history).getResultIntent());
        assertEquals("64", text(program, R.id.improve_program_predict_circle_first_score));
        assertEquals("16/节", text(program, R.id.first_value));
    }

    /** As the push receiver opens it: the scheme it hands over is shown without asking the server. */
    @Test
    public void showsAPushedSchemeAndSaysWhenThereIsNone() throws Exception {
        loginWith("vcom01", "abc123");
        SchemeMapBean pushed = new SchemeMapBean();
        // 58.6 is shown as "59", so the score is rounded, not truncated.
        pushed.setCalculatescore(58.6);
        pushed.setCreatetime("2026-12-10 09:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImproveProgramActivity.class);
        intent.putExtra("bean", pushed);
        ImproveProgramActivity program = start(ImproveProgramActivity.class, intent);
        assertEquals("59", text(program, R.id.improve_program_predict_circle_first_score));
        // A count of zero shows the scheme in the intent was displayed without any scheme request.
        assertEquals(0, server.requestCount(SCHEME));

        // Without the extra the screen asks the server. waitForRequest from 0 waits for that first
        // request. The vcom01 account has no scheme, so a notice dialog appears.
        start(ImproveProgramActivity.class);
        waitForRequest(SCHEME, 0);
        assertEquals("暂无提分方案", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_one)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
    }

    /** The older task host nothing in the current app opens: it shows the same task list. */
    @Test
    public void olderTaskHostShowsTheTaskList() throws Exception {
        loginWith("student01", "abc123");
        // Read before start, because the host requests every task as it opens.
        int before = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        LearningTasksActivity host = start(LearningTasksActivity.class);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", before);
        assertNotNull(viewWithText(host.findViewById(R.id.fl_activity_learning_tasks), "第一章 有理数 周测"));
        // The bottom discover button leaves for DiscoverActivity.
        click(host, R.id.rl_discover_bottom_buttons);
        assertEquals(DiscoverActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
