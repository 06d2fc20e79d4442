package com.velvevel.ixrivel.activity.main.learningtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveTasksTest extends AppTestSupport {
    static final String QUESTION = "/detector/api/view/s/v4/getquestion";
    static final String ANSWER = "/detector/api/submit/s/submitanswer";

    static LearningTasksSelfAdaptionActivity openQuiz(MainNewActivity main) throws Exception {
        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
        click(main, R.id.tv_tasks_history_type);
        pickInPopup("小任务");
        waitForRequest("/detector/api/view/v5/getNewAllStatusTasks", tasks);
        clickRow(main.findViewById(R.id.rv_fragment_learing_tasks), "有理数的加减法 小任务");
        Intent intent = nextStarted(main);
        int before = server.requestCount(QUESTION);
        LearningTasksSelfAdaptionActivity quiz = start(LearningTasksSelfAdaptionActivity.class, intent);
        waitForRequest(QUESTION, before);
        PaperTasksTest.confirmDialog();
        return quiz;
    }

    /** Submits an answer and waits for the reply and the request that follows it. */
    static void answer(LearningTasksSelfAdaptionActivity quiz, int view, String path, String next) throws Exception {
        int before = server.requestCount(path);
        int after = server.requestCount(next);
        Thread.sleep(1100);
        click(quiz, view);
        waitForRequest(path, before);
        waitForRequest(next, after);
    }

    @Test
    public void answersEachPointAndFinishesTheTask() throws Exception {
        MainNewActivity main = openTasksTab();
        LearningTasksSelfAdaptionActivity quiz = openQuiz(main);
        assertEquals("1010103", server.lastRequest(QUESTION).get("pointid"));
        answer(quiz, R.id.cb_test_a, ANSWER, QUESTION);
        assertEquals("8111", server.lastRequest(ANSWER).get("answer"));
        assertEquals("9002", server.lastRequest(ANSWER).get("homeworkId"));

        click(quiz, R.id.cb_test_a);
        click(quiz, R.id.cb_test_b);
        answer(quiz, R.id.tv_answer_fragment_submit, ANSWER, QUESTION);
        assertEquals("8121,8122", server.lastRequest(ANSWER).get("answer"));
        assertEquals("1010104", server.lastRequest(QUESTION).get("pointid"));

        answer(quiz, R.id.tv_answer_fragment_pass, "/detector/api/submit/s/subjectiveanswer", "/detector/api/submit/s/quizfinish");
        assertEquals("1", server.lastRequest("/detector/api/submit/s/subjectiveanswer").get("skip"));
        assertEquals("测试完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(quiz).getResultCode());

        int tasks = server.requestCount("/detector/api/view/v5/getNewAllStatusTasks");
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
}
