/*
 * Drives the small-task flow: the chapter tree for a subject is fetched, a section is picked and
 * confirmed, and the new task is then looked for in the learning-tasks list. The
 * createFirstSection helper expects the tree to be loaded already, since it expands group 0 and
 * taps that group's first child before the confirm button sends the create request. The second
 * test shows a second task of the same subject being refused with a dialog and no result.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubTaskTest extends AppTestSupport {
    /**
     * These are the server paths whose request counts and last parameters the tests read. TREE is
     * requested again each time the subject changes.
     */
    static final String TREE = "/detector/api/view/v4/getunittree";
    static final String CREATE = "/detector/api/submit/v4/createsmallhomework";

    /** Picks the first section of the first chapter and confirms. */
    static void createFirstSection(SubTaskActivity activity) throws Exception {
        ExpandableListView tree = (ExpandableListView) activity.findViewById(R.id.expandablelv_sub_tasks);
        tree.expandGroup(0);
        // Idling the main looper runs the work that the expansion posted, before the child view is
        // built and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tree.getExpandableListAdapter().getChildView(0, 0, false, null, tree).findViewById(R.id.ll_item_sub_task).performClick();
        // The count is read before the confirm click, so the wait below is for the create request
        // that this click sends.
        int before = server.requestCount(CREATE);
        click(activity, R.id.tv_head_right);
        waitForRequest(CREATE, before);
    }

    @Test
    public void createsASmallTaskThatThenStandsInTheList() throws Exception {
        MainNewActivity main = openTasksTab();
        click(main, R.id.iv_fragment_learing_tasks_float_button);
        click(main, R.id.tv_fragment_learing_tasks_float_list_tasks);
        Intent intent = nextStarted(main);
        int before = server.requestCount(TREE);
        SubTaskActivity activity = start(SubTaskActivity.class, intent);
        waitForRequest(TREE, before);
        // The first tree request is for the default subject and carries mid 101. Tapping the
        // second subject button sends mid 201 in a further request.
        assertEquals("101", server.lastRequest(TREE).get("mid"));

        RadioGroup subjects = (RadioGroup) activity.findViewById(R.id.radioGroup_tasks_subject);
        subjects.getChildAt(1).performClick();
        waitForRequest(TREE, before + 1);
        assertEquals("201", server.lastRequest(TREE).get("mid"));
        createFirstSection(activity);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("2", server.lastRequest(CREATE).get("subject"));
        // The create request carries the subject of the tapped button and the subunit of the first
        // section in its tree.
        assertEquals("201011", server.lastRequest(CREATE).get("subunit"));

        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        // The result code 1 that the sub-task screen set is handed back to the main screen, as
        // Android would do. This makes the main screen fetch the task list again.
        shadowOf(main).receiveResult(intent, 1, null);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        // Switching the history filter to small tasks sends one more task-list request before the
        // new row is looked up.
        click(main, R.id.tv_tasks_history_type);
        pickInPopup("小任务");
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks + 1);
        assertNotNull(row((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks), "机械运动"));
    }

    @Test
    public void aSecondSmallTaskOfTheSameSubjectIsRefused() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(TREE);
        SubTaskActivity activity = start(SubTaskActivity.class);
        waitForRequest(TREE, before);
        // This screen opens straight after login with no subject tap, so the create request
        // carries subject 1 and the refusal shows in a common dialog.
        createFirstSection(activity);
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content);
        assertTrue(content.getText().toString().startsWith("贪多嚼不烂"));
        assertEquals("1", server.lastRequest(CREATE).get("subject"));
        // A refused create sets no result intent.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
