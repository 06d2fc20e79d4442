/*
 * These Robolectric tests drive the practice screens against a test server. They cover four flows:
 * a mock paper that is listed, viewed, scored and reported on; a paper handed in as photos; a
 * strong-practice task that is answered and submitted; and study records filtered by subject. Each
 * test logs in, starts an activity, and follows each intent a screen launches by taking it with
 * nextStarted and starting it in turn. It then checks both the views and what the server has
 * stored for the account. Before each action the server's request count for a path is read, so
 * that waitForRequest gets the count from before the request the action makes.
 */
package com.velvevel.ixrivel.activity.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends AppTestSupport {
    static final String PAPERS = "/detector/api/view/s/v3/filterTestPaper";

    /**
     * The count is read before start because the activity may send its request while it is being
     * created, and waitForRequest must be given the count from before that request.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent, String path) throws Exception {
        int before = server.requestCount(path);
        T activity = start(type, intent);
        waitForRequest(path, before);
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mockPaperIsScoredAndShowsTheResult() throws Exception {
        loginWith("student01", "abc123");
        PracticeTestActivity papers = open(PracticeTestActivity.class, intent(PracticeTestActivity.class), PAPERS);
        View page = papers.findViewById(R.id.viewpager_practice);
        assertNotNull(viewWithText(page, "2016年北京市海淀区七年级期中数学模拟卷"));
        assertEquals("2", text(papers, R.id.tv_practice_right_number));

        ((View) viewWithText(page, "查看试卷").getParent()).performClick();
        Intent look = nextStarted(papers);
        assertEquals(ViewExamPaperActivity.class.getName(), look.getComponent().getClassName());
        // Index 1 is the second page image of paper 6001.
        assertEquals("http://img.site-assets.example/paper/6001-2.png", look.getStringArrayExtra("testPaperAddres")[1]);
        // Starting the viewer only checks that it can be created from the intent the list built.
        start(ViewExamPaperActivity.class, look);

        viewWithText(page, "登分").performClick();
        Intent register = nextStarted(papers);
        // getLongExtra returns the default 0 if the paper id was not put as a long, which would
        // fail this check.
        assertEquals(6001, register.getLongExtra("paperId", 0));
        // The score screen is ready once it has requested the question list of the paper.
        RegisterScoreActivity score = open(RegisterScoreActivity.class, register, "/detector/api/view/s/v3/getTestQuestionList");
        assertEquals("30", text(score, R.id.tv_score_total_number));
        ViewGroup rows = score.findViewById(R.id.listview_score);
        // After these two drags the screen is expected to show 18, out of the 30 total checked
        // above.
        drag(rows.getChildAt(0), 80);
        drag(rows.getChildAt(1), 50);
        assertEquals("18", text(score, R.id.tv_score_number));
        int before = server.requestCount("/detector/api/submit/s/v3/submitScoreRecording");
        click(score, R.id.btn_score_bottom);
        waitForRequest("/detector/api/submit/s/v3/submitScoreRecording", before);
        // The server keeps the submitted score as a double, keyed by paper id.
        assertEquals("{6001=18.0}", server.account("student01", "testPaperScores"));
        assertEquals(2, shadowOf(score).getResultIntent().getIntExtra("paperStatus", 0));

        // back on the list the paper is scored and opens its result
        before = server.requestCount(PAPERS);
        // The score screen's result intent is handed to the list with result code 1. The list then
        // asks for the papers again, so its pager is looked up anew before the next click.
        shadowOf(papers).receiveResult(register, 1, shadowOf(score).getResultIntent());
        waitForRequest(PAPERS, before);
        page = papers.findViewById(R.id.viewpager_practice);
        viewWithText(page, "查看报告").performClick();
        Intent result = nextStarted(papers);
        assertEquals(ViewCorrectActivity.class.getName(), result.getComponent().getClassName());
        ViewCorrectActivity correct = open(ViewCorrectActivity.class, result, "/detector/api/view/s/v3/getPaperStatus");
        // The report shows the same 18 that the score screen submitted, now formatted as 18.0.
        assertEquals("您的得分：18.0分", text(correct, R.id.tv_correct_score));
        assertEquals("排名：1名", text(correct, R.id.tv_correct_ranking));
    }

    /** Drags a question's score bar to the progress (0..100) and lets go. */
    private static void drag(View row, int progress) {
        SeekBar bar = row.findViewById(R.id.seekBar_item);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand,
        // as a finger lifting off the bar would.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void paperIsHandedInAsPhotos() throws Exception {
        loginWith("student01", "abc123");
        HandInPaperActivity handIn = start(HandInPaperActivity.class, intent(HandInPaperActivity.class).putExtra("paperId", 6002L));
        // With no photo chosen, confirming only shows a toast and sends nothing.
        click(handIn, R.id.button_handin_confirm);
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());

        GridView photos = handIn.findViewById(R.id.gv_handin_photo);
        // Cell 0 opens the picker. After one photo is added the grid holds two cells, the photo
        // and one more, as the count check further down shows.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        // Idling the main looper lets the popup be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.bt_popupwindows_Photo_item).performClick();
        Intent pick = nextStarted(handIn);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes are written, which matches the size 4 in the upload entry the server
            // records.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // RESULT_OK with a file Uri stands for a photo the user picked.
        shadowOf(handIn).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, photos.getAdapter().getCount());

        int before = server.requestCount("/detector/api/submit/s/v3/submitTestPaper");
        click(handIn, R.id.button_handin_confirm);
        waitForRequest("/detector/api/submit/s/v3/submitTestPaper", before);
        // The server records the first upload as image0, by file name and byte length.
        assertEquals("file:page1.png:4", server.lastRequest("/detector/api/submit/s/v3/submitTestPaper").get("image0"));
        assertEquals("{6002=1}", server.account("student01", "testPaperStatus"));
        assertEquals(1, shadowOf(handIn).getResultIntent().getIntExtra("paperStatus", 0));
        // Once the paper is handed in, the activity finishes with status 1 as its result.
        assertTrue(handIn.isFinishing());
    }

    @Test
    public void strongPracticeOfAReportIsAnsweredAndHandedIn() throws Exception {
        loginWith("student01", "abc123");
        SituationPracticeActivity practice = open(SituationPracticeActivity.class,
                intent(SituationPracticeActivity.class).putExtra("workId", 7001L).putExtra("name", "有理数 提分任务"),
                "/detector/api/view/v4/getStudentStrongPracticeQuestion");
        // The total label shows "/2", so the task holds two questions.
        assertEquals("/2", text(practice, R.id.tv_situation_work_answer_total));
        practice.findViewById(R.id.cb_test_a).performClick();
        practice.findViewById(R.id.cb_test_b).performClick();
        // Moving the clock on two seconds runs the tasks posted after the two answers, before
        // submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(practice, R.id.tv_situation_work_answer_submit_submit);
        // The count is read before the confirm click, because the submit request is only sent once
        // the dialog is confirmed.
        int before = server.requestCount("/detector/api/submit/v4/submitStrongPracticeanswer");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitForRequest("/detector/api/submit/v4/submitStrongPracticeanswer", before);
        // The server marks question 81001 as answered right for work 7001.
        assertEquals("{7001=[81001]}", server.account("student01", "strongPracticeRight"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studyRecordsAreGroupedByDayForTheChosenSubject() throws Exception {
        loginWith("student01", "abc123");
        // No wait is needed here, because the records are asked for only once a subject is picked.
        LearnRecordActivity records = start(LearnRecordActivity.class, intent(LearnRecordActivity.class));
        click(records, R.id.tv_head_right);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int before = server.requestCount("/detector/api/view/s/getstudyrecodre");
        popup.findViewById(R.id.radio_popup_select_subject_math).performClick();
        waitForRequest("/detector/api/view/s/getstudyrecodre", before);
        View list = records.findViewById(R.id.expandable_listview_learn_record);
        assertNotNull(viewWithText(list, "2026-12-12"));
        assertNotNull(viewWithText(list, "(2)"));
        assertNotNull(viewWithText(list, "整式"));
        // assertEquals against null checks that this title does not appear in the math records.
        assertEquals(null, viewWithText(list, "长度的测量"));
    }
}
