/*
 * Checks the learning-tasks tab list: its default rows, which screen and extras each kind of row
 * opens, and how the type and subject filters refetch the list. pickFilter opens a filter popup,
 * picks an item and waits for the tasks request it causes. Checks made after it therefore see the
 * filtered rows and can read that request's parameters from the server.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksPaperAnswerActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksSelfAdaptionActivity;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningTasksTest extends AppTestSupport {
    static final String TASKS = "/detector/api/view/v5/getNewAllStatusTasks";

    static void pickFilter(MainNewActivity main, int anchor, String item) throws Exception {
        // The count is read before the tap, since picking an item sends the tasks request.
        int before = server.requestCount(TASKS);
        click(main, anchor);
        pickInPopup(item);
        waitForRequest(TASKS, before);
    }

    @Test
    public void filtersTheListAndOpensEachRowsScreen() throws Exception {
        MainNewActivity main = openTasksTab();
        // Looked up once and reused after each filter, so the list must refresh in place in the
        // same RecyclerView.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks);
        assertNotNull(row(list, "第一章 有理数 周测"));
        assertNotNull(row(list, "提分幅度：12%"));
        // Small tasks are absent from the default list; that row appears only after the type
        // filter below.
        assertNull(row(list, "有理数的加减法 小任务"));

        // A test row opens the answer screen with the work id, a read-over flag and the finish
        // time as extras.
        clickRow(list, "第一章 有理数 周测");
        Intent paper = nextStarted(main);
        assertEquals(LearningTasksPaperAnswerActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(9001, paper.getLongExtra("workId", 0));
        assertTrue(paper.getBooleanExtra("readOver", false));
        assertEquals("2026-12-21 22:00", paper.getStringExtra("finishtime"));

        // This monthly-test row opens the improve screen and passes the whole row bean as a
        // parcelable, including its improve task with id 7001.
        clickRow(list, "第二章 整式的加减 月测");
        Intent improve = nextStarted(main);
        assertEquals(ImproveTasksActivity.class.getName(), improve.getComponent().getClassName());
        LearningTasksAllBean.DoingListBean task = improve.getParcelableExtra("doingListBean");
        assertEquals(7001, task.getRaiseTask().getId());

        pickFilter(main, R.id.tv_tasks_history_type, "小任务");
        // The small-task item is sent to the server as type code 3.
        assertEquals("3", server.lastRequest(TASKS).get("taskType"));
        clickRow(list, "有理数的加减法 小任务");
        Intent quiz = nextStarted(main);
        assertEquals(LearningTasksSelfAdaptionActivity.class.getName(), quiz.getComponent().getClassName());
        // A small task opens the adaptive quiz with its homework id and two knowledge points.
        assertEquals(9002, quiz.getLongExtra("homeworkId", 0));
        assertEquals(2, quiz.getParcelableArrayListExtra("pointList").size());

        pickFilter(main, R.id.tv_tasks_history_subject, "物理");
        // The physics item is sent as subject code 2; no tasks come back, so the empty-content
        // view is shown.
        assertEquals("2", server.lastRequest(TASKS).get("subject"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fragment_learing_tasks_no_content).getVisibility());
    }
}
