/*
 * Drives the older app's score contest through its screens with the shared `server` and checks
 * what each screen shows and sends. The private helpers chain in a fixed order: `openContest` logs
 * in and waits for the prepare request, `beginRound` opens the answer screen and starts its clock,
 * `answer` picks options until the round is handed in, and `backToContest` feeds result code 106
 * back so the contest screen reloads its result. Each wait first reads a request count and then
 * waits for it to grow, so the request it waits for is one the step itself caused. Time-outs are
 * reached by advancing the main looper's clock rather than by waiting in real time.
 */
package com.ixrivel.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The older app's score contest against the stand-in: a round answered and handed in, its result,
 * rank, rules and answers, and the exit and time-out dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityContestTest extends AppTestSupport {
    /**
     * Request paths the tests count and inspect; each is passed unchanged to the server's
     * counters, so its spelling, leading slashes included, must match what the screens send.
     */
    static final String HOME = "//detector/api/view/s/dbpuserhome";
    static final String PREPARE = "//detector/api/view/s/dbpprepare";
    static final String QUESTION = "//detector/api/view/s/dbpquestion";
    static final String SUBMIT = "/detector/api/submit/s/dbpsubmitanswer";
    static final String HISTORY = "/detector/api/view/s/dbphistory";

    /** The contest screen of a student who has not taken part yet, as the older main page opens it. */
    private AbilityOverActivity openContest() throws Exception {
        loginWith("student01", "abc123");
        // The count is read before the screen starts, so the wait ends on the prepare request this
        // screen makes and not on one recorded earlier.
        int before = server.requestCount(PREPARE);
        AbilityOverActivity over = start(AbilityOverActivity.class);
        waitForRequest(PREPARE, before);
        return over;
    }

    /** Opens the answer screen from the contest screen and starts the clock in the begin dialog. */
    private AbilityAnswerActivity beginRound(AbilityOverActivity over) throws Exception {
        click(over, R.id.btn_ablitityspell_next);
        // The answer screen is started from the intent the contest screen fired, so it receives
        // whatever extras the contest screen put on it.
        Intent toAnswer = nextStarted(over);
        assertEquals(AbilityAnswerActivity.class.getName(), toAnswer.getComponent().getClassName());
        int before = server.requestCount(QUESTION);
        AbilityAnswerActivity answer = start(AbilityAnswerActivity.class, toAnswer);
        waitForRequest(QUESTION, before);
        // The begin dialog comes up only after the questions have loaded, which is why the
        // question request is awaited first.
        assertTrue(viewWithText(dialogRoot(), "请准备好纸和笔进行考试!") != null);
        // Confirming is what starts the countdown, so the 1800 s advanced in the time-out tests
        // are counted from this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        return answer;
    }

    /** Picks one option per question (tv_test_a ... ids) and hands the round in with the last one. */
    private void answer(AbilityAnswerActivity answer, int... options) throws Exception {
        int before = server.requestCount(SUBMIT);
        // Each option is followed by next, and the next after the last question hands the round
        // in, so the number of options passed must match the question count (three, as "/3"
        // shows).
        for (int option : options) {
            click(answer, option);
            click(answer, R.id.tv_test_next);
        }
        waitForRequest(SUBMIT, before);
        assertTrue(answer.isFinishing());
        // The answer screen ends with code 106, the same code `backToContest` later delivers to
        // the contest screen.
        assertEquals(106, shadowOf(answer).getResultCode());
    }

    /** Hands the answer screen's result back to the contest screen, which then loads its result. */
    private void backToContest(AbilityOverActivity over) throws Exception {
        int before = server.requestCount(PREPARE);
        // Robolectric does not hand results between activities on its own; `receiveResult`
        // delivers code 106 to the contest screen, which answers it with a fresh prepare request.
        shadowOf(over).receiveResult(new Intent(over, AbilityAnswerActivity.class), 106, null);
        waitForRequest(PREPARE, before);
    }

    /**
     * The latest dialog's decor view is returned so that a text search covers the whole dialog
     * window, title and buttons included.
     */
    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /**
     * The shadow records the resource id a drawable was loaded from, which lets tests compare
     * backgrounds with `R.drawable` ids.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void roundWithARightAndAWrongAnswerShowsTheScoreAndTheRank() throws Exception {
        AbilityOverActivity over = openContest();
        assertEquals("你未参加过比拼,快来展现自己的实力吧!", textOf(over, R.id.tv_ablitityspell_title));
        // With no result yet, the detail link is disabled, so the rank screen cannot be opened
        // before a round.
        assertFalse(over.findViewById(R.id.tv_ablitityspell_detail).isEnabled());

        AbilityAnswerActivity answer = beginRound(over);
        assertEquals("/3", textOf(answer, R.id.tv_ability_sum));
        // The question is rendered as HTML in a WebView, and the check looks for the inline style
        // block the screen wraps around the text.
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.web_answer_sh)).getLastLoadDataWithBaseURL().data
                .contains("<div style=\"line-height:1.5;font-size:18.0px;letter-spacing:0.5px;\">"));
        // question 1 right (A), question 2 wrong (A, B is right), question 3 right (C)
        answer(answer, R.id.tv_test_a, R.id.tv_test_a, R.id.tv_test_c);
        // The handed-in payload is searched as a string for the answers value, so the JSON's key
        // spelling and spacing must stay as asserted.
        assertTrue(server.lastRequest(SUBMIT).get("question").contains("\"answers\":90021"));

        backToContest(over);
        // Question 1 alone scores 3 (time-out test) and all three score 10, so questions 1 and 3
        // giving 7 means question 2 is worth 3 and question 3 is worth 4.
        assertEquals("7", textOf(over, R.id.tv_ablitity_right));
        assertEquals("/10", textOf(over, R.id.tv_ablitityspell_tatol));
        // two of the area's three other students scored less
        assertEquals("可喜可贺，你本次超越66%的同学!", textOf(over, R.id.tv_ablitityspell_title));
        GridView balls = (GridView) over.findViewById(R.id.gw_ablitityspell_ball);
        // One ball per question, and its background tells right from wrong: ball 0 is question 1
        // (right) and ball 1 is question 2 (wrong).
        assertEquals(3, balls.getAdapter().getCount());
        assertEquals(R.drawable.abilityspell_circle_right, background(balls.getAdapter().getView(0, null, balls)));
        assertEquals(R.drawable.abilityspell_circle_erro, background(balls.getAdapter().getView(1, null, balls)));

        click(over, R.id.tv_ablitityspell_detail);
        AbilityRankActivity rank = start(AbilityRankActivity.class, nextStarted(over));
        assertEquals("66%", textOf(rank, R.id.tv_ablitityspell_perc));
        // The legend shows score bands out of 10, read from the rank data.
        assertEquals("8-10", textOf(rank, R.id.tv_legenda));
        assertEquals("6-7", textOf(rank, R.id.tv_legendb));
        assertEquals("0-2", textOf(rank, R.id.tv_legendd));
        assertEquals("北京市朝阳区", textOf(rank, R.id.tv_areatotal_rank));
        // Four in the area is this student plus the three others named above; the site count of 5
        // covers everyone.
        assertEquals("4", textOf(rank, R.id.tv_areatotal_num));
        assertEquals("5", textOf(rank, R.id.tv_sitetotal_num));
    }

    @Test
    public void fullMarksStillDrawTheRankChart() throws Exception {
        AbilityOverActivity over = openContest();
        answer(beginRound(over), R.id.tv_test_a, R.id.tv_test_b, R.id.tv_test_c);
        backToContest(over);
        assertEquals("10", textOf(over, R.id.tv_ablitity_right));
        click(over, R.id.tv_ablitityspell_detail);
        AbilityRankActivity rank = start(AbilityRankActivity.class, nextStarted(over));
        // The chart is the first child the rank screen adds to the pie container.
        View chart = ((ViewGroup) rank.findViewById(R.id.ll_pieChart)).getChildAt(0);
        // The test has no assertion: it passes as long as drawing the chart at full marks
        // completes without throwing.
        chart.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void exitDialogLeavesOnlyWhenAsked() throws Exception {
        AbilityOverActivity over = openContest();
        AbilityAnswerActivity answer = beginRound(over);
        click(answer, R.id.tv_ability_back);
        assertTrue(viewWithText(dialogRoot(), "还没有答完,你确认要退出吗？") != null);
        // In this dialog the confirm button keeps the student answering, so the page must not be
        // finishing afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        assertFalse(answer.isFinishing());

        click(answer, R.id.tv_ability_back);
        // The cancel button is the one that leaves, and leaving hands nothing in, which is why the
        // submit count is still 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_dialog).performClick();
        assertTrue(answer.isFinishing());
        assertEquals(0, server.requestCount(SUBMIT));
        // the countdown stops with the page, so no time-out dialog comes up on it later
        Dialog exit = ShadowDialog.getLatestDialog();
        // The main looper's clock is moved by the full 30 minutes, so any countdown still running
        // would fire and show a new dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1800));
        assertSame(exit, ShadowDialog.getLatestDialog());
    }

    @Test
    public void timeOutHandsInTheAnswersGivenSoFar() throws Exception {
        AbilityOverActivity over = openContest();
        AbilityAnswerActivity answer = beginRound(over);
        click(answer, R.id.tv_test_a);
        // The clock still reads the full 30 minutes because no looper time has passed since the
        // begin dialog was confirmed.
        assertEquals("30分0秒", textOf(answer, R.id.tv_test_time));
        click(answer, R.id.tv_test_next);
        // the contest allows 30 minutes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1800));
        // Once the full time has run, the time-out dialog must be on top.
        assertTrue(viewWithText(dialogRoot(), "时间到了!") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
        // 0 is passed as the earlier count because nothing was handed in before in this test.
        waitForRequest(SUBMIT, 0);
        assertEquals(106, shadowOf(answer).getResultCode());
        // Only question 1 was answered, so the unanswered questions are handed in with a null
        // answers value.
        assertTrue(server.lastRequest(SUBMIT).get("question").contains("\"answers\":null"));

        backToContest(over);
        // Only question 1 was right, so the score is 3.
        assertEquals("3", textOf(over, R.id.tv_ablitity_right));
    }

    @Test
    public void answersOfTheRoundShowTheRightAndTheGivenOption() throws Exception {
        AbilityOverActivity over = openContest();
        answer(beginRound(over), R.id.tv_test_a, R.id.tv_test_a, R.id.tv_test_c);
        backToContest(over);
        click(over, R.id.tv_ablitityspell_answer);
        int before = server.requestCount(HISTORY);
        AbilityHisAnswerActivity history = start(AbilityHisAnswerActivity.class, nextStarted(over));
        waitForRequest(HISTORY, before);
        // The history screen opens on question 1, whose given option A was right and so carries
        // the choice background.
        assertEquals("第1题", textOf(history, R.id.tv_ability_num));
        assertEquals(R.drawable.ability_btn_choice, background(history.findViewById(R.id.tv_test_a)));

        before = server.requestCount(HISTORY);
        click(history, R.id.tv_histroy_next);
        waitForRequest(HISTORY, before);
        // The request for the second question carries index "1", so history indices count from
        // zero.
        assertEquals("1", server.lastRequest(HISTORY).get("index"));
        // On question 2 the given A is marked wrong and the right B is marked as the choice.
        assertEquals(R.drawable.ability_btn_erro, background(history.findViewById(R.id.tv_test_a)));
        assertEquals(R.drawable.ability_btn_choice, background(history.findViewById(R.id.tv_test_b)));
    }

    @Test
    public void rulesAreListedFromTheLeastLikelyPoint() throws Exception {
        AbilityOverActivity over = openContest();
        click(over, R.id.tv_ablitityspell_secret);
        AbilitySecretActivity secret = start(AbilitySecretActivity.class, nextStarted(over));
        // The rules screen heads its list with the subject.
        assertEquals("学科：数学", textOf(secret, R.id.tv_prob_subject));
        ListView list = (ListView) secret.findViewById(R.id.prob_listview);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("整式的加减", ((TextView) first.findViewById(R.id.tv_problv_headline)).getText().toString());
        // Each rule row shows a point's name and how likely it is to be asked, here 20% for the
        // first row.
        assertEquals("出题概率:20%", ((TextView) first.findViewById(R.id.tv_problv_describe)).getText().toString());
    }

    @Test
    public void waitingScreenTakesTheSessionFromItsIntent() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbilityNoActivity.class);
        // The waiting screen reads its user and home data as JSON strings from the intent,
        // together with the session, user and subject ids.
        intent.putExtra("JSON_userinfo", "{\"name\":\"张小明\",\"area\":174}");
        intent.putExtra("JSON_dbpuserhome", "{\"recode\":0,\"areaid\":175,\"areaname\":\"北京市海淀区\"}");
        intent.putExtra("sid", AppGlobals.sessionId);
        intent.putExtra("uid", AppGlobals.userId);
        intent.putExtra("subjectid", 1);
        AbilityNoActivity waiting = start(AbilityNoActivity.class, intent);
        // With no result in its data, the waiting screen still fills its grid with 12 balls.
        assertEquals(12, ((GridView) waiting.findViewById(R.id.gw_ablitityspell_ball)).getAdapter().getCount());
        // The home data's area 175 wins over the user info's 174, and it ends up in
        // `AppGlobals.areaId` as the string "175".
        assertEquals("175", AppGlobals.areaId);
        click(waiting, R.id.btn_ablitityspell_next);
        // From the waiting screen, next leads straight to the answer screen, the same as from the
        // contest screen.
        assertEquals(AbilityAnswerActivity.class.getName(), nextStarted(waiting).getComponent().getClassName());
    }
}
