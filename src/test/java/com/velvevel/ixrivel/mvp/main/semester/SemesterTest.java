/*
 * Covers the semester report flow from two entry points: a jumper screen for a scanned report, and
 * the report list. Both fetch the report's questions and start the chapter chooser, passing the
 * report id, title and a parcelable chapter list. The chooser expands a chapter into its sections
 * in place, and a section, or the extra-practice button, starts the question screen. The jump
 * helper returns the intent the jumper started, which the other tests then start themselves.
 * openQuestions waits out the question screen's delay before the question is read back from its
 * WebView.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksErrorActivity;
import com.velvevel.ixrivel.bean.semester.ChapterHeadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SemesterTest extends AppTestSupport {
    private static final String REPORTS = "/detector/api/view/v4/semester/getSemesterReportList";
    private static final String QUESTIONS = "/detector/api/view/v4/semester/getErrorStrongQuestionList";
    private static final String OVER_EXC = "/detector/api/view/v4/semester/getOverExcQuestionList";
    private static final String SUBMIT = "/detector/api/submit/v4/submitErrorquestion";

    /** Starts the jumper as Android would for a scanned report and returns what it opens. */
    private static Intent jump(long reportId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SemsterScannerJumperActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("title", "2026年寒假作业报告");
        // The count is read before the jumper starts, so the wait can catch the question request
        // that the jumper sends by itself.
        int before = server.requestCount(QUESTIONS);
        SemsterScannerJumperActivity jumper = start(SemsterScannerJumperActivity.class, intent);
        waitForRequest(QUESTIONS, before);
        // This is null when the jumper started nothing; the missing-report test relies on that.
        return nextStarted(jumper);
    }

    /** Starts the question screen from the intent the chapters screen made, once its first question is drawn. */
    private static ImproveScoresTasksErrorActivity openQuestions(Intent intent) {
        ImproveScoresTasksErrorActivity answer = start(ImproveScoresTasksErrorActivity.class, intent);
        // The main looper clock is moved on 2.1 seconds so the delayed drawing of the first
        // question has run. The screen must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(answer.isFinishing());
        return answer;
    }

    private static String question(ImproveScoresTasksErrorActivity answer) {
        // Reads the data last passed to loadDataWithBaseURL, which is how the question text
        // reaches the WebView.
        return shadowOf((WebView) answer.findViewById(R.id.webview_answer_record_question)).getLastLoadDataWithBaseURL().data;
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out items that have just changed. Without this,
        // findViewHolderForAdapterPosition can return null for a newly added position.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theJumperOpensTheReportsChaptersWithTheirQuestions() throws Exception {
        loginWith("student01", "abc123");
        Intent choose = jump(3001);
        assertEquals(SemesterQuestionChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(3001, choose.getLongExtra("reportId", 0));
        assertEquals("2026年寒假作业报告", choose.getStringExtra("title"));
        // The chapters arrive as a parcelable list. The first chapter counts 3 questions in all,
        // and its second section holds 2 of them.
        ArrayList<ChapterHeadBean> chapters = choose.getParcelableArrayListExtra("dataBeanList");
        assertEquals(2, chapters.size());
        assertEquals("有理数", chapters.get(0).getChapterName());
        assertEquals(3, chapters.get(0).getTotalQueCount());
        assertEquals("错题解析", chapters.get(0).getSectionChildBeanList().get(0).getName());
        assertEquals(2, chapters.get(0).getSectionChildBeanList().get(1).getQuestionCount());
    }

    @Test
    public void theJumperClosesWithoutAReportOfTheStudent() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(QUESTIONS);
        SemsterScannerJumperActivity jumper = start(SemsterScannerJumperActivity.class);
        // Without a reportId extra, the jumper finishes at once and sends no question request.
        assertTrue(jumper.isFinishing());
        assertEquals(before, server.requestCount(QUESTIONS));

        // An id outside the student's reports still gets a question request, but no next screen is
        // started.
        assertEquals(null, jump(3999));
    }

    @Test
    public void aChosenSectionOrTheExtraPracticeOpensItsQuestions() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = jump(3001);
        int before = server.requestCount(OVER_EXC);
        SemesterQuestionChooseActivity choose = start(SemesterQuestionChooseActivity.class, intent);
        // The chooser asks for the extra-practice questions as it opens, and the button label
        // shows their count.
        waitForRequest(OVER_EXC, before);
        assertEquals("拔高练习（1题）", ((TextView) choose.findViewById(R.id.over_exc)).getText().toString());
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping a chapter row expands it in place. The 2 chapter rows become 4: the first
        // chapter, its two sections, then the second chapter.
        row(list, 0).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("错题解析", ((TextView) row(list, 1).findViewById(R.id.tv_semester_row_name)).getText().toString());
        row(list, 1).performClick();
        Intent errors = nextStarted(choose);
        assertEquals(ImproveScoresTasksErrorActivity.class.getName(), errors.getComponent().getClassName());
        ImproveScoresTasksErrorActivity answer = openQuestions(errors);
        assertEquals("/1", textOf(answer, R.id.tv_situation_recode_total));
        assertTrue(question(answer).contains("计算：(-3)+5 = ?"));
        // Submitting sends the answer string together with the report id 3001 as taskid, the id
        // that the chooser was given.
        clickThenWait(answer, R.id.btn_layout_learning_bottom_left, SUBMIT);
        assertEquals("80001@1", server.lastRequest(SUBMIT).get("answer"));
        assertEquals("3001", server.lastRequest(SUBMIT).get("taskid"));

        // The extra-practice button starts the question screen too, and that screen shows the
        // practice question.
        click(choose, R.id.over_exc);
        assertTrue(question(openQuestions(nextStarted(choose))).contains("若 |x| = 3，则 x = ?"));

        // the second chapter's practice has no questions
        row(list, 3).performClick();
        // Row 3 is the second chapter, after the first chapter and its two sections. Expanding it
        // puts its own rows at 4 and 5.
        row(list, 5).performClick();
        assertEquals("暂无试题", ShadowToast.getTextOfLatestToast());
        // The empty entry only shows a toast, so nothing is started.
        assertEquals(null, nextStarted(choose));
    }

    @Test
    public void theReportListOpensAReportsChapters() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(REPORTS);
        SemesterActivity semester = start(SemesterActivity.class);
        // The report list is fetched as the screen opens. Each row shows the report name and a
        // formatted time.
        waitForRequest(REPORTS, before);
        RecyclerView list = (RecyclerView) semester.findViewById(R.id.my_recycler_view);
        View report = row(list, 0);
        assertEquals("2026年寒假作业报告", ((TextView) report.findViewById(R.id.report_name)).getText().toString());
        assertEquals("2026.12.10 09:30", ((TextView) report.findViewById(R.id.report_time)).getText().toString());

        before = server.requestCount(QUESTIONS);
        // Clicking a report fetches its questions first, then starts the chooser with the same
        // extras the jumper passes.
        report.performClick();
        waitForRequest(QUESTIONS, before);
        Intent choose = nextStarted(semester);
        assertEquals(SemesterQuestionChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(3001, choose.getLongExtra("reportId", 0));
        assertEquals("2026年寒假作业报告", choose.getStringExtra("title"));
    }
}
