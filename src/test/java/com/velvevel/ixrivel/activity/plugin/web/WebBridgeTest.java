/*
 * Checks the script bridges that WebPersonInfoActivity attaches to its WebView by calling their
 * methods straight from Java, the way each page's script would. The "type" extra picks both the
 * bundled page and the bridge class: 210 gives the individual page with PersonInfoJSMethod, 211
 * gives AnswersJSMethod, 214, 216 and 217 give the history, relation and message bridges, and a
 * parent login gives ParentJSMethod. Each test logs in through the shared test support first,
 * because the page URLs carry AppGlobals.sessionId and the user id. Work that reaches the server
 * is counted before the action, so waitForRequest has a baseline to wait past.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixrivel.android.activity.AbilityAnswerActivity;
import com.ixrivel.android.activity.AbilityParentOverActivity;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web pages' bridges of the older app, joined to the current WebPersonInfoActivity: the
 * platform WebView runs no script here, so the tests call each page's bridge as its script does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends AppTestSupport {
    /**
     * Request path that loads the child's contest result. childResult and the first test both look
     * it up on the shared server.
     */
    static final String INFO = "//detector/api/view/p/dbpinfo";

    /**
     * Starts the activity for the given page type. The type alone decides which page is loaded and
     * which bridge is attached.
     */
    private static WebPersonInfoActivity page(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPersonInfoActivity.class);
        intent.putExtra("type", type);
        return start(WebPersonInfoActivity.class, intent);
    }

    private static WebView webView(WebPersonInfoActivity page) {
        return (WebView) page.findViewById(R.id.webview);
    }

    private static Object bridge(WebPersonInfoActivity page) {
        // Gets the object registered under the script name "ixrivel". The callers cast it to the
        // bridge they expect, so a type that attaches a different bridge fails there with a
        // ClassCastException.
        return shadowOf(webView(page)).getJavascriptInterface("ixrivel");
    }

    /** The parent page's toDBP for student01 (area 174, 数学), then the child's result screen. */
    private static AbilityParentOverActivity childResult() throws Exception {
        // Logging in as the parent starts the web page, and that intent is used to start it here.
        WebPersonInfoActivity parent = start(WebPersonInfoActivity.class, nextStarted(loginWith("parent01", "abc123")));
        // Saved before the bridge call so the check at the end can show that the result screen
        // leaves the version query as it was.
        String query = AppGlobals.versionQuery;
        ((ParentJSMethod) bridge(parent)).toDBP("{\"name\":\"张小明\",\"username\":\"student01\"}", "10001", "174", "1");
        Intent toResult = nextStarted(parent);
        assertEquals(AbilityParentOverActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals("10001", toResult.getStringExtra("childid"));
        // Count taken before the result screen starts, since its onCreate sends the INFO request.
        int before = server.requestCount(INFO);
        AbilityParentOverActivity result = start(AbilityParentOverActivity.class, toResult);
        waitForRequest(INFO, before);
        // the screen puts the app's query back together from the header it is given
        assertEquals(query, AppGlobals.versionQuery);
        return result;
    }

    @Test
    public void parentPageOpensAChildsContestResult() throws Exception {
        // the child hands in a round first: questions 1 and 3 right, 2 wrong
        loginWith("student01", "abc123");
        // The answer screen loads its questions when it starts, so the count is read before start
        // and awaited after it.
        int before = server.requestCount("//detector/api/view/s/dbpquestion");
        AbilityAnswerActivity answer = start(AbilityAnswerActivity.class);
        waitForRequest("//detector/api/view/s/dbpquestion", before);
        // Confirms the dialog the answer screen opens before the first question.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        // Options a, a, c go to questions 1, 2 and 3. Each choice is followed by a tap on next,
        // and the third next hands the round in.
        for (int option : new int[] {R.id.tv_test_a, R.id.tv_test_a, R.id.tv_test_c}) {
            click(answer, option);
            click(answer, R.id.tv_test_next);
        }
        // A baseline of 0 is enough here, because no earlier test in this run submits through this
        // path.
        waitForRequest("/detector/api/submit/s/dbpsubmitanswer", 0);
        // Clears the student's session so that childResult can log the parent in on its own.
        resetSession();

        AbilityParentOverActivity result = childResult();
        // The child id given to toDBP reaches the server as the "child" parameter.
        assertEquals("10001", server.lastRequest(INFO).get("child"));
        assertEquals("可喜可贺! TA在本考区超越66%的同学!", textOf(result, R.id.tv_ablitityspell_title));
        assertEquals("张小明", textOf(result, R.id.tv_parent_look_name));
        assertEquals("7分", textOf(result, R.id.tv_parent_look_score));
        assertEquals("(总分：10分)!", textOf(result, R.id.tv_parent_look_totalscore));
        assertEquals("北京市朝阳区考区", textOf(result, R.id.tv_areatotal_rank));
        assertEquals("8-10", textOf(result, R.id.tv_parent_a));
    }

    @Test
    public void childWithoutARoundIsAskedToTakePart() throws Exception {
        // No round was handed in, so the same screen shows the invitation title and an empty
        // score.
        AbilityParentOverActivity result = childResult();
        assertEquals("Ta还未参加过中考得分能力比拼呢!", textOf(result, R.id.tv_ablitityspell_title));
        assertEquals("", textOf(result, R.id.tv_parent_look_score));
    }

    @Test
    public void personInfoPageUpdatesTheSessionsProfile() throws Exception {
        loginWith("student01", "abc123");
        WebPersonInfoActivity page = page(210);
        // The page URL carries the session id and the logged-in student's uid, 10001.
        assertEquals("file:///android_asset/www/page/s_individual.html?sid=" + AppGlobals.sessionId + "&uid=10001",
                shadowOf(webView(page)).getLastLoadedUrl());
        PersonInfoJSMethod bridge = (PersonInfoJSMethod) bridge(page);
        // updateMath writes GloableParams.MATHID and the math name on the current user. updateArea
        // writes both AppGlobals.areaId and the user info's area.
        bridge.updateMath(12, "logo.png", "人教版");
        bridge.updateArea(175, "北京市海淀区");
        assertEquals("175", AppGlobals.areaId);
        assertEquals(175, (int) AppGlobals.currentUser.getUserinfo().getArea());
        assertEquals("12", GloableParams.MATHID);
        assertEquals("人教版", AppGlobals.currentUser.getUserinfo().getMath().getName());
        // nothing important changed: the page hands back the last kind of change, here the area
        bridge.close(PersonInfoJSMethod.USER_INFO_NOCHANGE);
        assertTrue(page.isFinishing());
        assertEquals(PersonInfoJSMethod.user_area, shadowOf(page).getResultCode());
    }

    @Test
    public void answerPageFinishesWhenTheQuizIsDone() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPersonInfoActivity.class);
        intent.putExtra("type", 211);
        intent.putExtra("unitid", 31);
        WebPersonInfoActivity page = start(WebPersonInfoActivity.class, intent);
        // The unitid extra is carried into the page URL, and type=1 is added after it.
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().endsWith("&unitid=31&type=1"));
        ((AnswersJSMethod) bridge(page)).quizFinish();
        waitForRequest("/detector/api/submit/s/quizfinish", 0);
        assertTrue(page.isFinishing());
        // The activity finishes only after the quizfinish request has been sent, and it sets this
        // result code.
        assertEquals(425, shadowOf(page).getResultCode());
    }

    @Test
    public void historyRelationAndMessagePagesCloseThemselves() throws Exception {
        loginWith("student01", "abc123");
        WebPersonInfoActivity history = page(214);
        ((HistoryJSMethod) bridge(history)).close();
        WebPersonInfoActivity relation = page(216);
        ((RelationJSMethod) bridge(relation)).close();
        WebPersonInfoActivity message = page(217);
        ((MessageJSMethod) bridge(message)).close();
        // All three pages are checked together: each bridge's close finishes its own activity.
        assertTrue(history.isFinishing() && relation.isFinishing() && message.isFinishing());
        assertTrue(shadowOf(webView(message)).getLastLoadedUrl().startsWith("file:///android_asset/www/page/s_message.html?sid="));
    }

    @Test
    public void testPageLoadsTheIndividualPage() {
        // Started with no login or intent extras. Only the start of the loaded URL is checked.
        WebTestActivitty test = start(WebTestActivitty.class);
        WebView web = (WebView) test.findViewById(R.id.web_answer);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/www/page/s_individual.html?from=bind"));
    }
}
