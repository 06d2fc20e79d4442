/*
 * Covers the practice screens of an improve-score task. ImproveTasksTest opens the task and
 * returns the intent that each practice icon starts; these tests start that screen and drive it by
 * clicks. The screens are the wrong-question review, the weak-point study, the strong practice
 * with its result and record pages, and the marked paper details. clickAndWait counts a path's
 * requests before the click, so it waits for the request that the click sends.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;
import com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImproveScoresTasksTest extends AppTestSupport {
    /**
     * Load path for a weak point, requested on opening and again after each mark or move back.
     */
    static final String WEAK = "/detector/api/view/s/getpointresourcestudy";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickAndWait(Activity activity, int id, String path) throws Exception {
        int before = server.requestCount(path);
        click(activity, id);
        waitForRequest(path, before);
    }

    @Test
    public void marksWrongQuestionsAndWeakPoints() throws Exception {
        ImproveTasksActivity task = ImproveTasksTest.openImproveTask(openTasksTab());
        ImproveScoresTasksErrorActivity errors = start(ImproveScoresTasksErrorActivity.class,
                ImproveTasksTest.openPractice(task, R.id.iv_fragment_learing_tasks_error));
        // Lets 2.1 seconds of looper time pass, so delayed work posted by the screen runs before
        // the first mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        clickAndWait(errors, R.id.btn_layout_learning_bottom_left, "/detector/api/submit/v4/submitErrorquestion");
        // The left button marks question 832 with 1 and the right one marks 833 with 0; after the
        // last question the completion toast shows.
        assertEquals("832@1", server.lastRequest("/detector/api/submit/v4/submitErrorquestion").get("answer"));
        assertEquals("7001", server.lastRequest("/detector/api/submit/v4/submitErrorquestion").get("taskid"));
        clickAndWait(errors, R.id.btn_layout_learning_bottom_right, "/detector/api/submit/v4/submitErrorquestion");
        assertEquals("833@0", server.lastRequest("/detector/api/submit/v4/submitErrorquestion").get("answer"));
        assertEquals("完成", ShadowToast.getTextOfLatestToast());

        int before = server.requestCount(WEAK);
        ImproveScoresTasksWeakPointActivity weak = start(ImproveScoresTasksWeakPointActivity.class,
                ImproveTasksTest.openPractice(task, R.id.iv_fragment_learing_tasks_weak));
        waitForRequest(WEAK, before);
        assertEquals("同类项", text(weak, R.id.tv_activity_weak_point_name2));
        assertEquals("当前掌握状态：差", text(weak, R.id.tv_activity_weak_point_status));
        // Marking posts submitWeakPoint and then loads the next point, so the wait is for a second
        // WEAK request, before + 1, not for the submit.
        click(weak, R.id.btn_layout_learning_bottom_left);
        waitForRequest(WEAK, before + 1);
        assertEquals("1010201@1", server.lastRequest("/detector/api/submit/v4/submitWeakPoint").get("answer"));
        // The next point, with a new name, is now shown.
        assertEquals("去括号", text(weak, R.id.tv_activity_weak_point_name2));
        // Going back reloads the first point, which now shows the status the server returns after
        // the mark.
        clickAndWait(weak, R.id.btn_activity_weak_point_last, WEAK);
        assertEquals("当前掌握状态：中", text(weak, R.id.tv_activity_weak_point_status));
    }

    @Test
    public void strongPracticeIsHandedInThenReviewed() throws Exception {
        ImproveTasksActivity task = ImproveTasksTest.openImproveTask(openTasksTab());
        ImproveScoresTasksStrongActivity strong = start(ImproveScoresTasksStrongActivity.class,
                ImproveTasksTest.openPractice(task, R.id.iv_fragment_learing_tasks_strong));
        // Confirms the dialog shown on opening, then idles 600 ms before the first tap.
        PaperTasksTest.confirmDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Each choice saves a temporary answer, here question 841 with option 8411.
        clickAndWait(strong, R.id.cb_test_a, "/detector/api/submit/v4/tempStrongpractice");
        assertEquals("841@8411", server.lastRequest("/detector/api/submit/v4/tempStrongpractice").get("answers"));
        // The second choice is not waited on; 2.1 seconds of looper time then pass before the
        // answer card's submit is clicked.
        click(strong, R.id.cb_test_a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        click(strong, R.id.tv_situation_work_answer_submit_submit);
        // Counted before the confirm click, which sends the final hand-in.
        int before = server.requestCount("/detector/api/submit/v4/submitStrongpractice");
        PaperTasksTest.confirmDialog();
        waitForRequest("/detector/api/submit/v4/submitStrongpractice", before);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(strong.isFinishing());

        Intent result = ImproveTasksTest.openPractice(task, R.id.iv_fragment_learing_tasks_strong);
        // Once handed in, the same strong icon starts the result screen instead of the practice.
        assertEquals(ImproveScoreTeaksStrongResultActivity.class.getName(), result.getComponent().getClassName());
        ImproveScoreTeaksStrongResultActivity review = start(ImproveScoreTeaksStrongResultActivity.class, result);
        assertEquals("1", text(review, R.id.tv_activity_improve_result_quesint_number1));
        assertEquals("/2题", text(review, R.id.tv_activity_improve_result_question_number2));
        // One right out of two gives 50%.
        assertEquals("50%", text(review, R.id.tv_activity_improve_result_right_rate));
        RecyclerView dots = (RecyclerView) review.findViewById(R.id.rv_activity_improve_result_select);
        ((android.view.ViewGroup) dots.getChildAt(1)).getChildAt(0).performClick();
        Intent record = nextStarted(review);
        assertEquals(ImproveScoresTasksStrongRecodeActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("index", -1));
        // Started only to check that the record screen opens from that intent.
        start(ImproveScoresTasksStrongRecodeActivity.class, record);
    }

    @Test
    public void detailsShowTheMarkedPaperQuestionByQuestion() throws Exception {
        ImproveTasksActivity task = ImproveTasksTest.openImproveTask(openTasksTab());
        // The task's status label opens the details screen.
        click(task, R.id.tv_fragment_learing_tasks_statue);
        int before = server.requestCount("/detector/api/view/s/appgetoverpaperhomeworkinfo");
        ImproveScoreTeaksDetailNewActivity details = start(ImproveScoreTeaksDetailNewActivity.class, nextStarted(task));
        waitForRequest("/detector/api/view/s/appgetoverpaperhomeworkinfo", before);
        assertEquals("1", text(details, R.id.tv_activity_improve_result_quesint_number1));
        assertEquals("/3题", text(details, R.id.tv_activity_improve_result_question_number2));
        // One right out of three shows 33%, and 68% is the class rate the server returns.
        assertEquals("33%", text(details, R.id.tv_activity_improve_result_right_rate));
        assertEquals("68%", text(details, R.id.tv_activity_improve_result_class_rate));
        RecyclerView choices = (RecyclerView) details.findViewById(R.id.rv_activity_improve_result_select);
        // The second choice opens the type-1 record screen at position 1, which then loads the
        // analysis of question 832.
        choices.getChildAt(1).performClick();
        Intent record = nextStarted(details);
        assertEquals(ImproveScoresTasksDetailRecodeType1Activity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("position", -1));
        int analysis = server.requestCount("/detector/api/view/s/appgetquestionanalysis");
        start(ImproveScoresTasksDetailRecodeType1Activity.class, record);
        waitForRequest("/detector/api/view/s/appgetquestionanalysis", analysis);
        assertEquals("832", server.lastRequest("/detector/api/view/s/appgetquestionanalysis").get("questionid"));
    }
}
