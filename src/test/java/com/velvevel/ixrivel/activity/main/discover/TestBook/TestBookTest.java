/*
 * Drives the test-book answer screens against the test server, opening each screen either from a
 * scanned code or from a unit test or practice id. Each test waits for the screen's load request,
 * answers through the views, confirms the hand-in dialog, and checks the uploaded form fields and
 * what the server stored for the student01 account. The helpers read a path's request count before
 * they act, so each wait is for a request made after that point and not one an earlier step
 * already made.
 */
package com.velvevel.ixrivel.activity.main.discover.TestBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestBookTest extends AppTestSupport {
    /**
     * Prefix shared by the practice load endpoints; the tests append scanCodeSkip, getPractice or
     * againTest to name the endpoint each way of opening should call.
     */
    static final String PRACTICE = "/detector/api/view/v4/testbook/specialpractice/";
    static final String SUBMIT_UNIT = "/detector/api/submit/v4/submitUnittestanswer";
    static final String SUBMIT_PRACTICE = "/detector/api/submit/v4/testbook/specialpractice/submitAnswer";

    /** The extras ScannerActivity puts for a scanned test-book link. */
    private static Intent scanned(Class<?> type, String b, String fid) {
        // The activity class is a parameter, so the same extras serve both the unit-test and the
        // practice screens.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("b", b).putExtra("fid", fid).putExtra("scanner", true);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent, String path) throws Exception {
        // The count is taken before start because the screen sends its load request while
        // starting, and counting afterwards could leave the wait looking for a request already
        // made.
        int before = server.requestCount(path);
        T activity = start(type, intent);
        waitForRequest(path, before);
        return activity;
    }

    private static String shown(Activity activity) {
        // Concatenates the current and total labels with nothing between them; the asserts compare
        // the joined text, for example "1/2".
        return ((TextView) activity.findViewById(R.id.tv_situation_work_answer_current)).getText()
                + "" + ((TextView) activity.findViewById(R.id.tv_situation_work_answer_total)).getText();
    }

    /** Answers the current single choice with option A. */
    private static void chooseA(Activity activity) {
        activity.findViewById(R.id.cb_test_a).performClick();
        // Idling runs the work the click posted, so the caller reads the counter only after the
        // screen has moved on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the paper in from the answer card and waits for the upload. */
    private static void handIn(Activity activity, String path) throws Exception {
        // Moves the looper clock two seconds ahead, so delayed work queued by the last choice runs
        // before the submit button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(activity, R.id.tv_situation_work_answer_submit_submit);
        // Counted after the submit click and before the confirm click, because the upload this
        // helper waits for is the one the confirm button sends.
        int before = server.requestCount(path);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitForRequest(path, before);
    }

    @Test
    public void scannedUnitTestIsAnsweredAndHandedIn() throws Exception {
        loginWith("student01", "abc123");
        TestBookUnitAnswerActivity unit = open(TestBookUnitAnswerActivity.class,
                scanned(TestBookUnitAnswerActivity.class, "10101", "88"), "/detector/api/view/v4/scanCodeIntoUnittest");
        // The scan load shows question 1 of 2, and one single-choice tap moves it to 2/2 without a
        // Next click.
        assertEquals("1/2", shown(unit));
        chooseA(unit);
        assertEquals("2/2", shown(unit));
        // the worked answer is left out: the card warns, and it is marked 0
        click(unit, R.id.tv_situation_work_answer_next);
        click(unit, R.id.tv_situation_work_answer_submit_submit);
        // The warning counts one of one worked questions as unanswered, and confirming still
        // uploads the paper.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText()
                .toString().startsWith("你有1/1道解答题未答"));
        int before = server.requestCount(SUBMIT_UNIT);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitForRequest(SUBMIT_UNIT, before);
        // Both fields are ;-ended records of @-joined values that end in the unit test id 5101;
        // the scores record gives the skipped worked question 51012 a 0.
        assertEquals("51011@510111@5101;", server.lastRequest(SUBMIT_UNIT).get("answers"));
        assertEquals("51012@0@5101;", server.lastRequest(SUBMIT_UNIT).get("scores"));
        // For the account, the server now maps unit test 5101 to [51011].
        assertEquals("{5101=[51011]}", server.account("student01", "testBookRight"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(unit.isFinishing());

        // opened by its id, the same unit test is read with getUnittestQuestion
        unit = open(TestBookUnitAnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestBookUnitAnswerActivity.class)
                .putExtra("unittestId", 5101L).putExtra("titleName", "有理数 单元测试"), "/detector/api/view/v4/getUnittestQuestion");
        // Opened by id the unit test still has two questions, the same as when scanned.
        assertEquals("1/2", shown(unit));
    }

    @Test
    public void scannedPracticeIsHandedInAndTakenAgainWithItsWrongQuestions() throws Exception {
        loginWith("student01", "abc123");
        TestBookSpecialAnswerAcitivity practice = open(TestBookSpecialAnswerAcitivity.class,
                scanned(TestBookSpecialAnswerAcitivity.class, "10102", "88"), PRACTICE + "scanCodeSkip");
        // Each choice advances, so two calls of chooseA answer both questions before the paper is
        // handed in.
        assertEquals("1/2", shown(practice));
        chooseA(practice);
        chooseA(practice);
        handIn(practice, SUBMIT_PRACTICE);
        assertEquals("5201", server.lastRequest(SUBMIT_PRACTICE).get("specialPracticeId"));
        // After the hand-in, testBookRight holds 52002 under practice 5201.
        assertEquals("{5201=[52002]}", server.account("student01", "testBookRight"));

        // The key is spelled speicalPracticeId and takes the id as a String, unlike the long
        // unittestId extra used above.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), TestBookSpecialAnswerAcitivity.class).putExtra("speicalPracticeId", "5201");
        practice = open(TestBookSpecialAnswerAcitivity.class, byId, PRACTICE + "getPractice");
        assertEquals("1/2", shown(practice));
        // A copy of byId with isAgain set loads through againTest and brings back only the wrong
        // questions, so the total falls from 2 to 1.
        practice = open(TestBookSpecialAnswerAcitivity.class, new Intent(byId).putExtra("isAgain", true), PRACTICE + "againTest");
        assertEquals("1/1", shown(practice));
    }

    @Test
    public void unknownBookCodeClosesWithTheServersMessage() throws Exception {
        loginWith("student01", "abc123");
        TestBookUnitAnswerActivity unit = open(TestBookUnitAnswerActivity.class,
                scanned(TestBookUnitAnswerActivity.class, "99999", "88"), "/detector/api/view/v4/scanCodeIntoUnittest");
        // Code 99999 gets a failure reply, whose message appears as a toast before the screen
        // finishes.
        assertEquals("未找到对应的练习，请确认二维码是否正确", ShadowToast.getTextOfLatestToast());
        assertTrue(unit.isFinishing());
    }
}
