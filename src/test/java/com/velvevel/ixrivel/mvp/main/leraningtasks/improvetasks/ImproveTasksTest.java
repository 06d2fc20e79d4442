/*
 * Checks the improve-score task screen: its header text built from the task's report, the three
 * practice icons, and the details and report links. Each practice icon fetches task info before
 * starting its screen. openImproveTask and openPractice both read an endpoint's request count,
 * act, and wait for the reply before returning. The second test reaches, through history, a task
 * with no wrong questions or report, where taps only show toasts.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.main.discover.SituationReportViewAcitivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoreTeaksDetailNewActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksErrorActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksStrongActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksWeakPointActivity;
import com.velvevel.ixrivel.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImproveTasksTest extends AppTestSupport {
    static final String REPORT = "/detector/api/view/v4/getRaisetaskByHomeworkId";
    static final String INFO = "/detector/api/view/v4/getRaisetaskInfo";

    /** Opens the improve-score task of the tab's row "第二章 整式的加减 月测". */
    public static ImproveTasksActivity openImproveTask(MainNewActivity main) throws Exception {
        // The row is clicked before the count is read, because the report request is sent by the
        // improve screen once it starts, not by the row tap.
        clickRow(main.findViewById(R.id.rv_fragment_learing_tasks), "第二章 整式的加减 月测");
        int before = server.requestCount(REPORT);
        // The row's own intent is replayed, so the screen gets the bean the tab packed into it.
        ImproveTasksActivity task = start(ImproveTasksActivity.class, nextStarted(main));
        waitForRequest(REPORT, before);
        return task;
    }

    /** Taps one of the three practice icons and returns the screen it starts. */
    public static Intent openPractice(ImproveTasksActivity task, int icon) throws Exception {
        // Each icon first requests the task info, and the started intent is read only after that
        // reply has arrived.
        int before = server.requestCount(INFO);
        click(task, icon);
        waitForRequest(INFO, before);
        return nextStarted(task);
    }

    static String text(ImproveTasksActivity task, int id) {
        return ((TextView) task.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTaskAndOpensItsPracticeDetailsAndReport() throws Exception {
        ImproveTasksActivity task = openImproveTask(openTasksTab());
        assertEquals("第二章 整式的加减 月测", text(task, R.id.tv_fragment_learing_tasks_title));
        // The error and weak-point counts and the score come from the report reply, which was
        // requested for homework 9003.
        assertEquals("你有2道错题", text(task, R.id.tv_fragment_learing_tasks_error_num));
        assertEquals("你有2个薄弱知识点", text(task, R.id.tv_fragment_learing_tasks_weak_num));
        assertEquals("72分", text(task, R.id.tv_fragment_learing_tasks_score));
        assertEquals("测试时间:12月01日 08:00 - 09:30", text(task, R.id.tv_fragment_learing_tasks_test_time));
        assertEquals("9003", server.lastRequest(REPORT).get("homework"));

        Intent errors = openPractice(task, R.id.iv_fragment_learing_tasks_error);
        assertEquals(ImproveScoresTasksErrorActivity.class.getName(), errors.getComponent().getClassName());
        // The error screen gets the task id as a long, but the strong screen below gets it as the
        // string "7001". Reading either with the other getter would return the default instead of
        // 7001.
        assertEquals(7001, errors.getLongExtra("taskid", 0));
        assertEquals(2, errors.getParcelableArrayListExtra("ErrorListBean").size());
        Intent weak = openPractice(task, R.id.iv_fragment_learing_tasks_weak);
        assertEquals(ImproveScoresTasksWeakPointActivity.class.getName(), weak.getComponent().getClassName());
        assertEquals(2, weak.getParcelableArrayListExtra("WeakListBean").size());
        Intent strong = openPractice(task, R.id.iv_fragment_learing_tasks_strong);
        assertEquals(ImproveScoresTasksStrongActivity.class.getName(), strong.getComponent().getClassName());
        assertEquals("7001", strong.getStringExtra("taskid"));

        // The status text opens the details screen with the homework id 9003 and homework type 1.
        click(task, R.id.tv_fragment_learing_tasks_statue);
        Intent details = nextStarted(task);
        assertEquals(ImproveScoreTeaksDetailNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(9003, details.getLongExtra("mHomework", 0));
        assertEquals(1, details.getIntExtra("homeworktype", 0));
        click(task, R.id.tv_activity_improve_tasks);
        Intent report = nextStarted(task);
        assertEquals(SituationReportViewAcitivity.class.getName(), report.getComponent().getClassName());
        // The report link passes id 3001, which is distinct from the homework id 9003.
        assertEquals(3001, report.getLongExtra("id", 0));
    }

    @Test
    public void aTaskWithoutWrongQuestionsOrReportSaysSo() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount("/detector/api/view/v4/getHistorytaskByExample");
        LearningTasksHistoryActivity history = start(LearningTasksHistoryActivity.class);
        waitForRequest("/detector/api/view/v4/getHistorytaskByExample", before);
        click(history, R.id.tv_tasks_history_month);
        pickInPopup("十一月");
        waitForRequest("/detector/api/view/v4/getHistorytaskByExample", before + 1);
        // This monthly test, picked from the earlier month, has no wrong questions and no report.
        clickRow(history.findViewById(R.id.rv_tasks_history), "第一章 有理数 月测");
        int reports = server.requestCount(REPORT);
        ImproveTasksActivity task = start(ImproveTasksActivity.class, nextStarted(history));
        waitForRequest(REPORT, reports);
        // With no wrong questions, the error icon shows a toast instead of opening a practice
        // screen.
        click(task, R.id.iv_fragment_learing_tasks_error);
        assertEquals("暂无错题解析", ShadowToast.getTextOfLatestToast());
        click(task, R.id.tv_activity_improve_tasks);
        assertEquals("暂无报告", ShadowToast.getTextOfLatestToast());
        // The count is zero overall, so neither tap sent a task-info request.
        assertEquals(0, server.requestCount(INFO));
    }
}
