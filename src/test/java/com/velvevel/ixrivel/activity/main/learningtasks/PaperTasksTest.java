/*
 * Tests the paper-task flow. A paper opens from its list row and loads appgetpaperhomeworkinfo,
 * each single choice saves a temporary answer, and the answer card's confirm dialog hands the
 * paper in. A self-marked paper then goes to a read-over screen for scoring its subjective
 * question. Result code 1 returned to the main screen reloads the list with the score. Reopening
 * keeps temporary answers, and a handed-in paper finishes as soon as it is opened. The deadline
 * test builds an intent due some minutes from now and sends time-tick broadcasts, which bring up
 * the warning and the automatic hand-in. The other learning-task tests also use confirmDialog.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PaperTasksTest extends AppTestSupport {
    /**
     * Paths for loading a paper, saving a temporary answer, handing it in, and posting a
     * subjective score.
     */
    static final String INFO = "/detector/api/view/s/appgetpaperhomeworkinfo";
    static final String TEMP = "/detector/api/view/app/submitTempAnswer";
    static final String HAND_IN = "/detector/api/view/app/submitPaperAnswer";
    static final String MARK = "/detector/api/submit/v4/submitSubjectivescore";

    /** Opens a paper task's row from the tab and starts answering. */
    static LearningTasksPaperAnswerActivity openPaper(MainNewActivity main, String name) throws Exception {
        clickRow(main.findViewById(R.id.rv_fragment_learing_tasks), name);
        return startPaper(nextStarted(main));
    }

    static LearningTasksPaperAnswerActivity startPaper(Intent intent) throws Exception {
        // Counted before start, because the paper info is requested while the screen starts.
        int before = server.requestCount(INFO);
        LearningTasksPaperAnswerActivity paper = start(LearningTasksPaperAnswerActivity.class, intent);
        waitForRequest(INFO, before);
        return paper;
    }

    static void confirmDialog() {
        // Clicks confirm on the newest dialog and idles so the action it posts runs before the
        // caller goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an option of a single-choice question, which hands the answer in as a temporary one. */
    static void choose(LearningTasksPaperAnswerActivity paper, int option) throws Exception {
        int before = server.requestCount(TEMP);
        click(paper, option);
        waitForRequest(TEMP, before);
    }

    static void handIn(LearningTasksPaperAnswerActivity paper) throws Exception {
        click(paper, R.id.tv_situation_work_answer_submit_submit);
        // Counted after the submit click, since the hand-in is sent only by the dialog's confirm.
        int before = server.requestCount(HAND_IN);
        confirmDialog();
        waitForRequest(HAND_IN, before);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answersAPaperAndMarksItsSubjectiveQuestion() throws Exception {
        MainNewActivity main = openTasksTab();
        LearningTasksPaperAnswerActivity paper = openPaper(main, "有理数 单元自测");
        // The submit label shows the self-marking wording for this paper, which leads on to the
        // read-over step.
        assertEquals("自批阅", text(paper, R.id.tv_situation_work_answer_submit_submit));
        confirmDialog();
        choose(paper, R.id.cb_test_a);
        choose(paper, R.id.cb_test_b);
        // Each single choice advances, so after two of them the current label reads 3, and Next on
        // that question opens the answer card.
        assertEquals("3", text(paper, R.id.tv_situation_work_answer_current));
        click(paper, R.id.tv_situation_work_answer_next);
        handIn(paper);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(paper).getResultCode());

        Intent readOverIntent = nextStarted(paper);
        // The read-over intent names paper homework 9004.
        assertEquals(9004, readOverIntent.getLongExtra("paperhomeworkid", 0));
        int before = server.requestCount("/detector/api/view/v4/getSubjectiveQuestion");
        LearningTasksPaperReadOverActivity readOver = start(LearningTasksPaperReadOverActivity.class, readOverIntent);
        waitForRequest("/detector/api/view/v4/getSubjectiveQuestion", before);
        // Submit stays disabled until a score has been chosen.
        assertTrue(!readOver.findViewById(R.id.btn_learning_readover_submit).isEnabled());
        RecyclerView grid = (RecyclerView) readOver.findViewById(R.id.rv_learning_readover_answer);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(readOver, R.id.cb_answer_recode_fragment_sorce_button_75);
        assertTrue(readOver.findViewById(R.id.btn_learning_readover_submit).isEnabled());
        int marks = server.requestCount(MARK);
        click(readOver, R.id.btn_learning_readover_submit);
        waitForRequest(MARK, marks);
        assertEquals("806@0.75", server.lastRequest(MARK).get("answers"));
        assertEquals(1, shadowOf(readOver).getResultCode());

        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        // The returned result reloads the list, and the row then shows the score 90 and the
        // analysing note.
        shadowOf(main).receiveResult(paper.getIntent(), 1, null);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        android.view.View row = row((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks), "有理数 单元自测");
        assertNotNull(viewWithText(row, "90"));
        assertNotNull(viewWithText(row, "小谱正在分析"));
    }

    @Test
    public void reopeningKeepsTemporaryAnswersAndAHandedInPaperIsClosed() throws Exception {
        MainNewActivity main = openTasksTab();
        clickRow(main.findViewById(R.id.rv_fragment_learing_tasks), "第一章 有理数 周测");
        Intent intent = nextStarted(main);
        LearningTasksPaperAnswerActivity paper = startPaper(intent);
        assertEquals("交卷", text(paper, R.id.tv_situation_work_answer_submit_submit));
        confirmDialog();
        choose(paper, R.id.cb_test_c);
        // Only the prefix is checked: question 801 with option 8013, since the field after it
        // varies.
        assertTrue(server.lastRequest(TEMP).get("answers").startsWith("801@8013@"));

        // Starting again from the same intent reloads the paper, and C is still checked from the
        // temporary save.
        paper = startPaper(intent);
        confirmDialog();
        assertTrue(((CheckBox) paper.findViewById(R.id.cb_test_c)).isChecked());
        // A replaces C on question 801 and B answers 802; on the multiple-choice 803, A and C only
        // toggle until its submit button sends them.
        choose(paper, R.id.cb_test_a);
        choose(paper, R.id.cb_test_b);
        click(paper, R.id.cb_test_a);
        click(paper, R.id.cb_test_c);
        click(paper, R.id.tv_answer_fragment_submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        handIn(paper);
        // The \d+ fields vary, so they are matched by pattern while the question and option values
        // are fixed.
        assertTrue(server.lastRequest(HAND_IN).get("answers").matches("801@8011@\\d+;802@8022@\\d+;803@8031,8033@\\d+;"));

        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        shadowOf(main).receiveResult(intent, 1, null);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        android.view.View row = row((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks), "第一章 有理数 周测");
        assertNotNull(viewWithText(row, "100"));
        // A paper already handed in finishes straight away when opened again.
        assertTrue(startPaper(intent).isFinishing());
    }

    /** The deadline as the list hands it on, minutes from now (waiting out a minute about to turn). */
    static Intent paperDue(int minutes) throws Exception {
        // At 10:19:59 with minutes 5, a due time of 10:24 might be read after the clock reached
        // 10:20; sleeping 2.5 seconds moves into the next minute first.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 58) {
            Thread.sleep(2500);
        }
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, minutes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksPaperAnswerActivity.class);
        intent.putExtra("workId", 9001L);
        intent.putExtra("readOver", true);
        // Formatted to the minute, so seconds are dropped: at 10:20:30 with 5 the time part reads
        // 10:25.
        intent.putExtra("finishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(due.getTime()));
        return intent;
    }

    @Test
    public void warnsFiveMinutesBeforeTheDeadlineAndHandsInAtIt() throws Exception {
        loginWith("student01", "abc123");
        LearningTasksPaperAnswerActivity paper = startPaper(paperDue(5));
        confirmDialog();
        // The time-tick broadcast is sent by hand, so the deadline check the test relies on runs
        // now.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还有五分钟就要交卷喽！请尽快答题哦。", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_common_content));
        // With five minutes left the screen only warns, and no hand-in has been sent.
        assertEquals(0, server.requestCount(HAND_IN));

        // With 0 minutes the deadline is the current minute, so the tick hands the paper in
        // without a click.
        paper = startPaper(paperDue(0));
        confirmDialog();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitForRequest(HAND_IN, 0);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Same lookup as the activity overload, used for the content of a dialog.
     */
    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
