/*
 * Walks the exam-analysis feature from the discover tile. It covers the paper list with search and
 * favourites, a paper's questions, analysis, marking and report views, and a student with no
 * class. Most steps read an endpoint's request count, act, and then wait for that count to rise,
 * so a screen is inspected only after its reply has arrived. The test server keeps per-account
 * state such as favourites and scores, and the assertions read that state back to check what the
 * app submitted.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.mvp.main.discover.exma.activitys.CollectActivity;
import com.velvevel.ixrivel.mvp.main.discover.exma.activitys.ExmaFragmentMainActivity;
import com.velvevel.ixrivel.mvp.main.discover.exma.activitys.ExmaListActivity;
import com.velvevel.ixrivel.mvp.main.discover.exma.activitys.MarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamAnalysisTest extends AppTestSupport {
    /**
     * These paths are the keys under which the test server counts and records requests.
     */
    static final String CLASSES = "/detector/api/view/v5/getStudentClasses";
    static final String PAPERS = "/detector/api/view/v5/getEAPaperList";
    static final String QUESTIONS = "/detector/api/view/v5/getPaperQuestionAndAnalysis";
    static final String SCORES = "/detector/api/view/v5/getScoreInfo";

    /**
     * Tapping the tile first fetches the student's classes. Waiting for that request ensures the
     * tile's decision, whether it starts a screen or shows a dialog, has already been made.
     */
    private static MainNewActivity tapTile() throws Exception {
        int before = server.requestCount(CLASSES);
        MainNewActivity main = tapDiscoverTile("考试分析");
        waitForRequest(CLASSES, before);
        return main;
    }

    /**
     * The count is read before start, so a request sent while the activity is being created is not
     * missed.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent, String path) throws Exception {
        int before = server.requestCount(path);
        T activity = start(type, intent);
        waitForRequest(path, before);
        return activity;
    }

    /**
     * Builds the paper screen's intent. In the tests, scoreFlag 1 opens a paper that can still be
     * marked, and 2 opens a marked paper on its report. ClassId 3003 matches the class the tile
     * passes to the list.
     */
    private static Intent paper(int id, int scoreFlag) {
        return new Intent(RuntimeEnvironment.getApplication(), ExmaFragmentMainActivity.class)
                .putExtra("id", id).putExtra("ClassId", 3003).putExtra("Scoreflag", scoreFlag).putExtra("PagerName", "期中数学试卷");
    }

    /** The row of the list that shows the text. */
    private static View rowOf(View list, String text) {
        // Only direct children of the list are scanned, but the text may sit anywhere inside a
        // row. The whole row is returned so its own buttons can be found. A null result means no
        // row matched, and callers that use it without a check will throw.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (viewWithText(((ViewGroup) list).getChildAt(i), text) != null) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        return null;
    }

    private static String page(Activity activity, int webView) {
        // Reads the HTML last handed to the web view through loadDataWithBaseURL rather than a URL
        // load, which is how the question and analysis pages are checked.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void paperListSearchesAndKeepsFavourites() throws Exception {
        loginWith("student01", "abc123");
        // tapTile waits only for the classes request; the list intent is read afterwards.
        Intent intent = nextStarted(tapTile());
        assertEquals(ExmaListActivity.class.getName(), intent.getComponent().getClassName());
        // The tile passes the student's class id on to the list.
        assertEquals(3003, intent.getIntExtra("ClassId", 0));
        ExmaListActivity list = open(ExmaListActivity.class, intent, PAPERS);
        View papers = list.findViewById(R.id.recycle_exmalist_view);
        assertNotNull(viewWithText(papers, "2026年北京市海淀区八年级上学期期中物理试卷"));

        int before = server.requestCount(PAPERS);
        ((TextView) list.findViewById(R.id.et_exma_searchview)).setText("浦东");
        waitForRequest(PAPERS, before);
        // The list is looked up again after the search reply so the checks see the refreshed rows.
        papers = list.findViewById(R.id.recycle_exmalist_view);
        assertNull(viewWithText(papers, "海淀区"));
        View row = rowOf(papers, "2026年上海市浦东新区七年级上学期期中数学试卷");

        before = server.requestCount("/detector/api/submit/v5/saveFavoritePapers");
        row.findViewById(R.id.text_collect_exma).performClick();
        waitForRequest("/detector/api/submit/v5/saveFavoritePapers", before);
        // The server stores favourites as text of paper ids. Favouriting the Pudong row stores its
        // id 4002, and cancelling below leaves the text empty.
        assertEquals("4002", server.account("student01", "favoritePapers"));
        // The favourite button's selected state is what shows a kept paper.
        assertTrue(rowOf(list.findViewById(R.id.recycle_exmalist_view), "浦东新区").findViewById(R.id.text_collect_exma).isSelected());

        CollectActivity collected = open(CollectActivity.class, new Intent(list, CollectActivity.class).putExtra("ClassId", 3003),
                "/detector/api/view/v5/getFavoritePaperList");
        View favourite = rowOf(collected.findViewById(R.id.collect_recycle_layout), "浦东新区");
        before = server.requestCount("/detector/api/submit/v5/cancleFavoritePapers");
        favourite.findViewById(R.id.text_collect_exma).performClick();
        waitForRequest("/detector/api/submit/v5/cancleFavoritePapers", before);
        assertEquals("", server.account("student01", "favoritePapers"));

        // a row tapped while a pull to refresh is under way opens nothing
        list.onRefresh();
        rowOf(list.findViewById(R.id.recycle_exmalist_view), "浦东新区").performClick();
        assertNull(nextStarted(list));
    }

    @Test
    public void paperIsReadMarkedAndReported() throws Exception {
        loginWith("student01", "abc123");
        ExmaFragmentMainActivity main = open(ExmaFragmentMainActivity.class, paper(4001, 1), QUESTIONS);
        // With scoreFlag 1 the paper opens on its questions, loaded as HTML into the pager web
        // view.
        assertTrue(page(main, R.id.fragment_pager_webview).contains("1.-3的相反数是"));

        int before = server.requestCount(QUESTIONS);
        // The analysis tab sends a further questions request and loads into a second web view.
        click(main, R.id.exma_text_analysis);
        waitForRequest(QUESTIONS, before);
        assertTrue(page(main, R.id.web_pager_View).contains("只有符号不同的两个数互为相反数。"));

        before = server.requestCount(SCORES);
        click(main, R.id.exma_text_mark);
        waitForRequest(SCORES, before);
        View marks = main.findViewById(R.id.reycle_mark);
        // The single choice is given 4 of 5 and the answer question 8. The total of 13 already
        // applies the all-or-nothing rule: 4 counts as 5, and 5 + 8 = 13 rather than 12.
        mark(rowOf(marks, "单选"), 4);
        mark(rowOf(marks, "解答"), 8);
        assertEquals("13", ((TextView) main.findViewById(R.id.text_mark)).getText().toString());

        // The mark button only opens a confirmation dialog; the submit request goes out when its
        // confirm button is pressed.
        click(main, R.id.btn_mark);
        before = server.requestCount("/detector/api/submit/v5/submitScore");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pro).performClick();
        waitForRequest("/detector/api/submit/v5/submitScore", before);
        // a single choice is worth all or nothing: 4 of 5 counts as 5
        assertEquals("{4001={40011=5, 40012=8}}", server.account("student01", "paperScores"));

        // a marked paper opens on its report, and its marks can no longer be changed
        ExmaFragmentMainActivity marked = open(ExmaFragmentMainActivity.class, paper(4001, 2), SCORES);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.report_fragment_web).getVisibility());
        // The report id joins the paper id 4001 and the class id 3003 into 40013003.
        assertEquals("http://jc.report-host.example/report/examAnalysis_Report.html?id=40013003",
                shadowOf((WebView) marked.findViewById(R.id.report_fragment_web)).getLastLoadedUrl());
        before = server.requestCount(SCORES);
        click(marked, R.id.exma_text_mark);
        waitForRequest(SCORES, before);
        // The scores fetched back keep the earlier total of 13, and the submit button is disabled.
        assertEquals("13", ((TextView) marked.findViewById(R.id.text_mark)).getText().toString());
        assertFalse(marked.findViewById(R.id.btn_mark).isEnabled());

        // The scored-paper list is opened with only the class id and must now include the paper
        // just marked.
        MarkActivity scored = open(MarkActivity.class, new Intent(marked, MarkActivity.class).putExtra("ClassId", 3003),
                "/detector/api/view/v5/getScorePaperList");
        assertNotNull(viewWithText(scored.findViewById(R.id.mark_recycle_re), "2026年北京市海淀区七年级上学期期中数学试卷"));
    }

    /** Drags a question's mark bar to the score. */
    private static void mark(View row, int score) {
        // setProgress alone never calls onStopTrackingTouch, which only a user drag fires, so the
        // listener's stop handler is called by hand. Idling the main looper then runs any work
        // posted to the main thread before the total is read.
        SeekBar bar = row.findViewById(R.id.seekBar_item);
        bar.setProgress(score);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studentWithoutClassIsAskedToJoinOne() throws Exception {
        loginWith("vcom01", "abc123");
        MainNewActivity main = tapTile();
        // A student with no class gets no screen from the tile, only a toast and a dialog.
        assertNull(nextStarted(main));
        assertEquals("请先关联班级", ShadowToast.getTextOfLatestToast());
        assertNotNull(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有关联班级，请关联班级过后再来尝试！"));
    }
}
