/*
 * Exercises the adaptive small-task quiz started from the tasks tab. The tab's type popup filters
 * the list to small tasks, and the task row's intent starts LearningTasksSelfAdaptionActivity.
 * Each submitted answer is followed by a fetch of the next question, until a skipped subjective
 * point leads to quizfinish and result code 1. Other tests report a faulty question from the more
 * menu, and score a subjective answer given as a picked photo. Every wait is for a request counted
 * just before the action that should cause it.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveTasksTest extends AppTestSupport {
    /**
     * Question fetch and objective answer endpoints; the quiz calls these two in turn.
     */
    static final String QUESTION = "/detector/api/view/s/v4/getquestion";
    static final String ANSWER = "/detector/api/submit/s/submitanswer";

    static LearningTasksSelfAdaptionActivity openQuiz(MainNewActivity main) throws Exception {
        // Changing the type filter reloads the list, so the count is taken before the popup choice
        // and the row is clicked only after the reload arrives.
        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        click(main, R.id.tv_tasks_history_type);
        pickInPopup("小任务");
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        clickRow(main.findViewById(R.id.rv_fragment_learing_tasks), "有理数的加减法 小任务");
        // The test starts the quiz itself from the intent the row asked to start, so it can count
        // QUESTION requests first.
        Intent intent = nextStarted(main);
        int before = server.requestCount(QUESTION);
        LearningTasksSelfAdaptionActivity quiz = start(LearningTasksSelfAdaptionActivity.class, intent);
        waitForRequest(QUESTION, before);
        // Confirms the dialog that is open once the first question has loaded.
        PaperTasksTest.confirmDialog();
        return quiz;
    }

    /** Submits an answer and waits for the reply and the request that follows it. */
    static void answer(LearningTasksSelfAdaptionActivity quiz, int view, String path, String next) throws Exception {
        // Both counts are taken before the click, because the answer upload and the next-question
        // fetch can both arrive before the first wait returns.
        int before = server.requestCount(path);
        int after = server.requestCount(next);
        // Pauses 1.1 seconds of real time before the click.
        Thread.sleep(1100);
        click(quiz, view);
        waitForRequest(path, before);
        waitForRequest(next, after);
    }

    @Test
    public void answersEachPointAndFinishesTheTask() throws Exception {
        MainNewActivity main = openTasksTab();
        LearningTasksSelfAdaptionActivity quiz = openQuiz(main);
        // The first fetch asks for point 1010103, and after two answers the quiz moves on to
        // 1010104.
        assertEquals("1010103", server.lastRequest(QUESTION).get("pointid"));
        // A single-choice tap submits at once; the upload carries option 8111 and homeworkId 9002.
        answer(quiz, R.id.cb_test_a, ANSWER, QUESTION);
        assertEquals("8111", server.lastRequest(ANSWER).get("answer"));
        assertEquals("9002", server.lastRequest(ANSWER).get("homeworkId"));

        // On the multiple-choice question, A and B only toggle, and the submit button sends them
        // comma-joined as 8121,8122.
        click(quiz, R.id.cb_test_a);
        click(quiz, R.id.cb_test_b);
        answer(quiz, R.id.tv_answer_fragment_submit, ANSWER, QUESTION);
        assertEquals("8121,8122", server.lastRequest(ANSWER).get("answer"));
        assertEquals("1010104", server.lastRequest(QUESTION).get("pointid"));

        // Passing the subjective question sends skip=1, and the quiz then finishes.
        answer(quiz, R.id.tv_answer_fragment_pass, "/detector/api/submit/s/subjectiveanswer", "/detector/api/submit/s/quizfinish");
        assertEquals("1", server.lastRequest("/detector/api/submit/s/subjectiveanswer").get("skip"));
        assertEquals("测试完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(quiz).getResultCode());

        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        // Feeding result 1 back to the main screen reloads the task list, and the row then shows
        // D.
        shadowOf(main).receiveResult(quiz.getIntent(), 1, null);
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        View row = row((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks), "有理数的加减法 小任务");
        assertNotNull(viewWithText(row, "D"));
    }

    @Test
    public void reportsAFaultyQuestion() throws Exception {
        LearningTasksSelfAdaptionActivity quiz = openQuiz(openTasksTab());
        click(quiz, R.id.fl_answer_activity_more);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        viewWithText(menu, "错题举报").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        report.getContentView().findViewById(R.id.cb_popup_error_question_item1).performClick();
        report.getContentView().findViewById(R.id.cb_popup_error_question_item3).performClick();
        int before = server.requestCount("/detector/api/submit/v4/reportErrorquestion");
        report.getContentView().findViewById(R.id.btn_popup_error_question_submit).performClick();
        waitForRequest("/detector/api/submit/v4/reportErrorquestion", before);
        assertEquals("1:3", server.lastRequest("/detector/api/submit/v4/reportErrorquestion").get("errorType"));
        assertEquals("811", server.lastRequest("/detector/api/submit/v4/reportErrorquestion").get("questionId"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoresAnUploadedSubjectiveAnswer() throws Exception {
        MainNewActivity main = openTasksTab();
        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        click(main, R.id.tv_tasks_history_type);
        pickInPopup("小任务");
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        clickRow(main.findViewById(R.id.rv_fragment_learing_tasks), "有理数的加减法 小任务");
        Intent intent = nextStarted(main);
        java.util.ArrayList<LearningTasksAllBean.DoingListBean.PointInfo> points = intent.getParcelableArrayListExtra("pointList");
        // Marking the first point as already answered makes the quiz start at 1010104, as the
        // assert below checks.
        points.get(0).setHasAnswer(1);
        intent.putParcelableArrayListExtra("pointList", points);
        int before = server.requestCount(QUESTION);
        LearningTasksSelfAdaptionActivity quiz = start(LearningTasksSelfAdaptionActivity.class, intent);
        waitForRequest(QUESTION, before);
        PaperTasksTest.confirmDialog();
        assertEquals("1010104", server.lastRequest(QUESTION).get("pointid"));

        // Writes an 8x8 PNG to the cache dir and returns it through onActivityResult with request
        // code 102, in the way a picked image comes back.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int uploads = server.requestCount("/detector/api/submit/s/subjectiveanswer");
        shadowOf(quiz).callOnActivityResult(102, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Advances looper time on both sides of the upload wait, so work scheduled before and
        // after the upload runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitForRequest("/detector/api/submit/s/subjectiveanswer", uploads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(quiz, R.id.tv_answer_fragment_sorce);
        // Scores the uploaded answer 8; the upload carries questionattemptsid 1.
        type(quiz, R.id.et_answer_record_score, "8");
        int scores = server.requestCount("/detector/api/submit/s/subjectiveitemscores");
        click(quiz, R.id.tv_answer_record_confirm);
        waitForRequest("/detector/api/submit/s/subjectiveitemscores", scores);
        assertEquals("8", server.lastRequest("/detector/api/submit/s/subjectiveitemscores").get("scores"));
        assertEquals("1", server.lastRequest("/detector/api/submit/s/subjectiveitemscores").get("questionattemptsid"));
        // A count of 0 means any quizfinish request so far meets the wait.
        waitForRequest("/detector/api/submit/s/quizfinish", 0);
        assertEquals(1, shadowOf(quiz).getResultCode());
    }
}
