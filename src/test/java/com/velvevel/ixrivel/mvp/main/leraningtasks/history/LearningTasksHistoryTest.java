/*
 * Checks the task-history screen. It opens on the latest month, and the month, year and type
 * pickers each send another history request whose parameters and rows are then checked. The
 * history endpoint's count is read once and compared against that value plus the number of picks
 * made, so each pick must send a further request.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningTasksHistoryTest extends AppTestSupport {
    static final String MONTHS = "/detector/api/view/v4/gethistoryMonth";
    static final String TASKS = "/detector/api/view/v4/getHistorytaskByExample";

    @Test
    public void showsTheLatestMonthAndSwitchesByMonthAndYear() throws Exception {
        MainNewActivity main = openTasksTab();
        // The history entry sits in the floating button's menu, so the menu must be opened first.
        click(main, R.id.iv_fragment_learing_tasks_float_button);
        click(main, R.id.tv_fragment_learing_tasks_float_list_history);
        Intent intent = nextStarted(main);
        int before = server.requestCount(TASKS);
        LearningTasksHistoryActivity history = start(LearningTasksHistoryActivity.class, intent);
        waitForRequest(TASKS, before);
        // The months list is fetched once while the screen opens.
        assertEquals(1, server.requestCount(MONTHS));
        // With nothing picked yet, the request asks for the latest month, and the pickers show
        // that month's year and month name.
        assertEquals("2026-12", server.lastRequest(TASKS).get("month"));
        assertEquals("2026", ((android.widget.TextView) history.findViewById(R.id.tv_tasks_history_years)).getText().toString());
        assertEquals("十二月", ((android.widget.TextView) history.findViewById(R.id.tv_tasks_history_month)).getText().toString());
        RecyclerView list = (RecyclerView) history.findViewById(R.id.rv_tasks_history);
        assertNotNull(row(list, "正数和负数 平时作业"));

        click(history, R.id.tv_tasks_history_month);
        pickInPopup("十一月");
        // The opening request was the first one after the saved count, so waiting past before + 1
        // means waiting for the month pick's request.
        waitForRequest(TASKS, before + 1);
        assertEquals("2026-11", server.lastRequest(TASKS).get("month"));
        // The same list view now shows only the chosen month's tasks.
        assertNull(row(list, "正数和负数 平时作业"));
        clickRow(list, "第一章 有理数 月测");
        // A monthly-test row in history opens the improve screen, as it does on the tasks tab.
        assertEquals(ImproveTasksActivity.class.getName(), nextStarted(history).getComponent().getClassName());

        click(history, R.id.tv_tasks_history_years);
        pickInPopup("2017年");
        waitForRequest(TASKS, before + 2);
        // Picking a year keeps the chosen month and changes only the year part of the month
        // parameter.
        assertEquals("2017-11", server.lastRequest(TASKS).get("month"));
        assertNull(row(list, "第一章 有理数 月测"));
    }

    @Test
    public void typeFilterKeepsOnlyThatTestType() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(TASKS);
        // Started with no intent from the tasks tab; the screen loads its history by itself.
        LearningTasksHistoryActivity history = start(LearningTasksHistoryActivity.class);
        waitForRequest(TASKS, before);
        click(history, R.id.tv_tasks_history_month);
        pickInPopup("十一月");
        waitForRequest(TASKS, before + 1);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.rv_tasks_history);
        assertNotNull(row(list, "第一章 有理数 月测"));

        click(history, R.id.tv_tasks_history_type);
        pickInPopup("平时作业");
        waitForRequest(TASKS, before + 2);
        // The type filter hides the monthly test and keeps only rows of the chosen type.
        assertNull(row(list, "第一章 有理数 月测"));
    }
}
