/*
 * Tests the knowledge tab end to end under Robolectric against the test server: the unit list and
 * subject switch, textbook choice, a unit's point map, and point tests with right and wrong
 * marking and saved grades. It also covers unlocking records with coins or diamonds, answer
 * records, videos, learning records, high-frequency points and the older answer screens. Helpers
 * find views by their shown text, tap them as a finger would, then run the main looper. The
 * *AndWait helpers read the endpoint's request count first and wait for it to rise. Navigation is
 * checked by reading the next started intent and starting that activity by hand, and knowledgeTab,
 * chapter and pointTest each run the one before.
 */
package com.velvevel.ixrivel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.PointLearnRecordActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksWeakPointActivity;
import com.velvevel.ixrivel.activity.setting.TreasureRechargeActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.mvp.main.knowledge.KnowledgeFragment;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.spaceview.bean.PathIds;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.spaceview.dao.RelationDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The knowledge tab: units, a unit's point map, point tests, unlocking, answer records, videos. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTabTest extends AppTestSupport {
    /**
     * Every endpoint shares this prefix. The helpers that take a path add it themselves, so
     * callers pass only the part after it.
     */
    static final String API = "/detector/api";
    static final String UNITS = API + "/view/s/v3/getunitlist";
    static final String POINT_MAP = API + "/view/s/v3/getpointmap";
    static final String QUESTION = API + "/view/s/v4/getquestion";
    static final String ANSWER = API + "/submit/s/submitanswer";
    static final String FINISH = API + "/submit/s/quizfinish";

    /**
     * Runs after each test. A NullPointerException from dismissDialog is caught and ignored, so
     * tests that never opened the dialog still pass.
     */
    @After
    public void closeCommonDialog() {
        // CommonNewDialog keeps one dialog for the whole run; close it with the test that opened it
        try {
            CommonNewDialog.dismissDialog();
        } catch (NullPointerException none) {
        }
    }

    /** The first shown TextView under root whose text contains text, or null. */
    static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /**
     * Depth-first search that skips any view not VISIBLE, together with all its children. With
     * whole the text must match exactly; otherwise it need only be contained, so "有理数" also
     * matches "1.2 有理数的加减法". Returns the first match in child order, or null for a null root.
     */
    static TextView find(View root, String text, boolean whole) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (whole ? shown.equals(text) : shown.contains(text))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The activity window's root view. Dialogs and popups live in windows of their own and are not
     * under it.
     */
    static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the row, cell or button that shows the text, as a finger would. */
    static void tap(View root, String text) {
        tapView(find(root, text, true), text);
    }

    /**
     * Walks up from view. Inside an AdapterView it fires an item click with the view's position
     * and id, because list rows are clicked through the list rather than through a listener of
     * their own. Otherwise the first view on the way up that has a click listener gets
     * performClick, or the topmost view if none has one. Then it settles the looper so posted work
     * runs. A null view fails with a message naming the text.
     */
    static void tapView(View view, String text) {
        assertNotNull("nothing shows " + text, view);
        while (true) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (view.hasOnClickListeners() || !(view.getParent() instanceof View)) {
                view.performClick();
                break;
            }
            view = (View) view.getParent();
        }
        settle();
    }

    /** Runs what is due on the main looper and lets short delays (layout, 500 ms posts) pass. */
    static void settle() {
        // Advances 600 ms of fake time, just past the 500 ms posts the screens use. Tasks due
        // later stay pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }

    /**
     * Reads the count before tapping, waits for the tap's request to reach the server, then
     * settles so the reply's UI work has run.
     */
    static void tapAndWait(View root, String text, String path) throws Exception {
        int before = server.requestCount(API + path);
        tap(root, text);
        waitForRequest(API + path, before);
        settle();
    }

    static void clickAndWait(Activity activity, int id, String path) throws Exception {
        int before = server.requestCount(API + path);
        click(activity, id);
        waitForRequest(API + path, before);
        settle();
    }

    static void clickInDialogAndWait(int id, String path) throws Exception {
        int before = server.requestCount(API + path);
        dialog().findViewById(id).performClick();
        waitForRequest(API + path, before);
        settle();
    }

    /**
     * Starts the activity from intent and returns once its first request to path has arrived and
     * the looper has settled.
     */
    static <T extends Activity> T startAndWait(Class<T> type, Intent intent, String path) throws Exception {
        int before = server.requestCount(API + path);
        T activity = start(type, intent);
        waitForRequest(API + path, before);
        settle();
        return activity;
    }

    /**
     * The subject popup is not in the activity's view tree, so it is read from the
     * KnowledgeFragment's private popupWindow field by reflection. Fails if no knowledge fragment
     * is attached.
     */
    static PopupWindow subjectPopup(MainNewActivity main) throws Exception {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof KnowledgeFragment) {
                Field field = KnowledgeFragment.class.getDeclaredField("popupWindow");
                field.setAccessible(true);
                return (PopupWindow) field.get(f);
            }
        }
        throw new AssertionError("no knowledge tab");
    }

    /** Logs the seed student in and opens the knowledge tab of the main screen. */
    static MainNewActivity knowledgeTab() throws Exception {
        loginWith("student01", "abc123");
        MainNewActivity main = start(MainNewActivity.class);
        int before = server.requestCount(UNITS);
        // The bottom button bar is the last child of the content root, and the knowledge button is
        // found inside it. The units count is read before the tap, because the tab requests units
        // as it opens.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.rl_atlas_bottom_buttons).performClick();
        waitForRequest(UNITS, before);
        settle();
        return main;
    }

    /** Opens a unit's point map from the knowledge tab, as a tap on its cell does. */
    static ChapterSpecificActivity chapter(String cell) throws Exception {
        MainNewActivity main = knowledgeTab();
        tap(main.findViewById(R.id.fl_main_activity_content), cell);
        Intent intent = nextStarted(main);
        assertEquals(ChapterSpecificActivity.class.getName(), intent.getComponent().getClassName());
        return startAndWait(ChapterSpecificActivity.class, intent, "/view/s/v3/getpointmap");
    }

    /** Opens the test dialog of a point in the map and starts its test. */
    static AnswerNewActivity pointTest(String point) throws Exception {
        // Always opens unit "第1章", so point must be one of that unit's points. The dialog's
        // continue button starts the test.
        ChapterSpecificActivity chapter = chapter("第1章");
        tap(content(chapter), point);
        clickInDialog(R.id.btn_test_continue_test);
        Intent intent = nextStarted(chapter);
        assertEquals(AnswerNewActivity.class.getName(), intent.getComponent().getClassName());
        return startAndWait(AnswerNewActivity.class, intent, "/view/s/v4/getquestion");
    }

    @Test
    public void unitsShowTheirStarsAndTheSubjectPopupSwitchesSubject() throws Exception {
        MainNewActivity main = knowledgeTab();
        View tab = main.findViewById(R.id.fl_main_activity_content);
        // The seed student's math textbook is "101", and the units request carries it as mid.
        assertEquals("101", server.lastRequest(UNITS).get("mid"));
        assertNotNull(find(tab, "七年级(上)"));
        // The star count sits in the row two levels above the unit's name view.
        TextView stars = (TextView) ((View) find(tab, "有理数").getParent().getParent()).findViewById(R.id.tv_item_list_main_completed);
        assertEquals("12", stars.getText().toString());

        click(main, R.id.ll_main_activity_title);
        View popup = subjectPopup(main).getContentView();
        int before = server.requestCount(UNITS);
        popup.findViewById(R.id.btn_subject_phy).performClick();
        waitForRequest(UNITS, before);
        settle();
        // Switching to physics asks for textbook "201", and the math units leave the list.
        assertEquals("201", server.lastRequest(UNITS).get("mid"));
        assertEquals("物理", ((TextView) main.findViewById(R.id.tv_main_activity_subject)).getText().toString());
        assertNull(find(tab, "有理数"));

        click(main, R.id.ll_main_activity_title);
        before = server.requestCount(UNITS);
        subjectPopup(main).getContentView().findViewById(R.id.btn_subject_chm).performClick();
        waitForRequest(UNITS, before);
        settle();
        assertNotNull(find(tab, "物质构成的奥秘"));
    }

    @Test
    public void aTextbookIsChosenForTheSubject() throws Exception {
        knowledgeTab();
        // Started directly after the tab is open. Its material list request asks for subject "1".
        ChoiceMaterialActivity choice = startAndWait(ChoiceMaterialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceMaterialActivity.class), "/view/getmateriallist");
        assertEquals("1", server.lastRequest(API + "/view/getmateriallist").get("subject"));
        // Tapping the row saves textbook 102 on the server, then the screen finishes with result
        // code 102 and "midID" set to "102".
        tapAndWait(content(choice), "人教版八年级数学", "/submit/s/updateMaterial");
        assertEquals("102", server.account("student01", "math"));
        assertEquals(102, shadowOf(choice).getResultCode());
        assertEquals("102", shadowOf(choice).getResultIntent().getStringExtra("midID"));
        assertTrue(choice.isFinishing());
        // Reopening the tab now asks for units of textbook 102.
        View tab = knowledgeTab().findViewById(R.id.fl_main_activity_content);
        assertEquals("102", server.lastRequest(UNITS).get("mid"));
        assertNotNull(find(tab, "全等三角形"));
    }

    @Test
    public void aUnitOpensItsPointMapWithSubunitsAndStars() throws Exception {
        ChapterSpecificActivity chapter = chapter("第1章");
        assertEquals("10101", server.lastRequest(POINT_MAP).get("unitid"));
        assertEquals("第1章  - 有理数", ((TextView) chapter.findViewById(R.id.tv_head_context)).getText().toString());
        // The header shows the unit's stars out of its total, "12/30".
        assertEquals("12/30", ((TextView) chapter.findViewById(R.id.tv_head_right)).getText().toString());
        // Subunit headers show as text rows with a real text size, above their points.
        assertTrue(find(content(chapter), "1.2 有理数的加减法").getTextSize() > 0);
        assertNotNull(find(content(chapter), "有理数的加法"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last dialog shown that holds the view id. */
    static Dialog shownDialog(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.findViewById(id) != null ? d : found;
        }
        assertNotNull("no dialog shows " + id, found);
        return found;
    }

    /** The picture the right/wrong dialog shows. */
    static int rightWrongImage() {
        ImageView image = (ImageView) shownDialog(R.id.iv_dialog_rw).findViewById(R.id.iv_dialog_rw);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Submits with a click and waits for the answer and the reply that follows it (next question or test end). */
    static void answer(Activity test, int id, String then) throws Exception {
        int next = server.requestCount(API + then);
        clickAndWait(test, id, "/submit/s/submitanswer");
        waitForRequest(API + then, next);
        settle();
    }

    @Test
    public void aPointTestMarksRightAndWrongAnswersAndItsEndSavesTheGrade() throws Exception {
        AnswerNewActivity test = pointTest("有理数的加法");
        assertEquals("1010103", server.lastRequest(QUESTION).get("pointid"));
        assertEquals("单选题", text(test, R.id.tv_answer_fragment_type));
        // Option C is right for the single-choice question, and the next question is fetched.
        answer(test, R.id.cb_test_c, "/view/s/v4/getquestion");
        assertEquals(R.drawable.dialog_right, rightWrongImage());
        assertEquals("101010301", server.lastRequest(ANSWER).get("questionid"));

        assertEquals("多选题", text(test, R.id.tv_answer_fragment_type));
        click(test, R.id.cb_test_a);
        click(test, R.id.cb_test_b);
        // A and B is a wrong answer to the last question, so the test ends with quizfinish.
        answer(test, R.id.tv_answer_fragment_submit, "/submit/s/quizfinish");
        assertEquals(R.drawable.dialog_wrong, rightWrongImage());
        // Multi-choice answers are sent as their option ids joined by a comma.
        assertEquals("1010103021,1010103022", server.lastRequest(ANSWER).get("answer"));

        Dialog result = shownDialog(R.id.btn_test_continue_test);
        assertEquals("重新测试", ((TextView) result.findViewById(R.id.btn_test_continue_test)).getText().toString());
        // One right answer of two gives the first star on and the second off.
        assertTrue(result.findViewById(R.id.iv_star_1_test).isSelected());
        assertFalse(result.findViewById(R.id.iv_star_2_test).isSelected());
        // The unit's stars rise from 12 to 13.
        assertTrue(server.account("student01", "unitStars").contains("10101=13"));
    }

    /** The stand-in's reply to the star map's request for the nodes, on the app's session. */
    static JsonObject skyMap(PathIds nodes) throws Exception {
        URL url = new URL(AppConstants.apiBaseUrl + API + "/view/s/v3/getknowledgeskyMap?sid=" + AppGlobals.sessionId
                + "&uid=" + AppGlobals.userId + "&knowledgeskyMap=" + URLEncoder.encode(nodes.toJson(), "UTF-8"));
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    @Test
    public void aPointTestsEndShowsInTheLocalStarMapAndInTheServersMapReply() throws Exception {
        AnswerNewActivity test = pointTest("有理数的加法");
        answer(test, R.id.cb_test_c, "/view/s/v4/getquestion");
        click(test, R.id.cb_test_a);
        click(test, R.id.cb_test_b);
        answer(test, R.id.tv_answer_fragment_submit, "/submit/s/quizfinish");
        // one answer of two right: grade 2, one star
        SpaceRecord local = RelationDao.loadRelationByTarget(1, "p1010103");
        assertEquals(2, local.getGrade());
        assertEquals(1, local.getStar());
        PathIds nodes = new PathIds();
        nodes.parseId("p1010103", 5);
        // The reply's first point must carry the grade and star just saved by the test.
        JsonObject point = skyMap(nodes).getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals(2, point.get("grade").getAsInt());
        assertEquals(1, point.get("star").getAsInt());
    }

    /** A view in the newest popup window that holds the id. */
    static View popupView(int id) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field field = global.getClass().getDeclaredField("mViews");
        field.setAccessible(true);
        List<?> windows = (List<?>) field.get(global);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = ((View) windows.get(i)).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no window shows " + id);
    }

    /** Taps a button of the point map's footer (below the points, out of sight). */
    static void tapFooter(ChapterSpecificActivity chapter, String text) {
        ListAdapter adapter = ((ListView) chapter.findViewById(R.id.lv_chapter_content)).getAdapter();
        tapView(find(adapter.getView(adapter.getCount() - 1, null, null), text, true), text);
    }

    @Test
    public void aPhotoAnswerIsUploadedAndSelfMarkedBeforeTheTestEnds() throws Exception {
        AnswerNewActivity test = pointTest("有理数的减法");
        answer(test, R.id.cb_test_a, "/view/s/v4/getquestion");
        assertEquals("解答题", text(test, R.id.tv_answer_fragment_type));

        // The upload button opens a popup, and its select-photo item asks for an album pick.
        click(test, R.id.tv_answer_fragment_update);
        popupView(R.id.bt_popup_select_photo_item).performClick();
        Intent album = nextStarted(test);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A 40×30 PNG written to the cache is returned as the picked image.
        File photo = new File(test.getCacheDir(), "answer.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int before = server.requestCount(API + "/submit/s/subjectiveanswer");
        shadowOf(test).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        waitForRequest(API + "/submit/s/subjectiveanswer", before);
        settle();
        // Scans every field of the upload request. A value "file:<name>" keeps its name, and the
        // last one wins. The name must start with the question id and "@".
        String part = null;
        for (Map.Entry<String, String> e : server.lastRequest(API + "/submit/s/subjectiveanswer").entrySet()) {
            part = e.getValue().startsWith("file:") ? e.getValue().split(":")[1] : part;
        }
        assertTrue(part.startsWith("101010402@"));

        int scores = server.requestCount(API + "/submit/s/subjectiveitemscores");
        // Tapping the 75% score button while the score field is empty gives the range toast and
        // sends nothing.
        click(test, R.id.cb_answer_recode_fragment_sorce_button_75);
        assertEquals("请输入0-10的数字", ShadowToast.getTextOfLatestToast());
        assertEquals(scores, server.requestCount(API + "/submit/s/subjectiveitemscores"));
        // 8 lies in the 0–10 range, so confirm sends the score and the test then ends with
        // quizfinish.
        type(test, R.id.et_answer_record_score, "8");
        int finish = server.requestCount(FINISH);
        clickAndWait(test, R.id.tv_answer_record_confirm, "/submit/s/subjectiveitemscores");
        waitForRequest(FINISH, finish);
        settle();
        assertEquals("8", server.lastRequest(API + "/submit/s/subjectiveitemscores").get("scores"));
        // one of two answers right (the photo marked 8 of 10): grade 2, one more star for the unit
        assertTrue(server.account("student01", "unitStars").contains("10101=13"));
        assertTrue(shownDialog(R.id.btn_test_continue_test).isShowing());
    }

    @Test
    public void theResultIsSharedThroughShareSdk() throws Exception {
        AnswerNewActivity test = pointTest("有理数的加法");
        // Deleted first, so a non-empty file afterwards proves the share click wrote it.
        File image = new File(FileUtils.getImageCacheDir(test), "share_icon.png");
        image.delete();
        click(test, R.id.fl_answer_activity_share);
        assertTrue(image.length() > 0);
    }

    @Test
    public void aPointWithNoQuestionsSaysSoAndCloses() throws Exception {
        // Unit 3's point "方程的概念" has no questions.
        ChapterSpecificActivity chapter = chapter("第3章");
        tap(content(chapter), "方程的概念");
        clickInDialog(R.id.btn_test_continue_test);
        AnswerNewActivity test = startAndWait(AnswerNewActivity.class, nextStarted(chapter), "/view/s/v4/getquestion");
        assertEquals("知识点暂无试题!", text(shownDialog(R.id.tv_dialog_common_content), R.id.tv_dialog_common_content));
        clickInDialog(R.id.btn_dialog_common_confirm);
        assertTrue(test.isFinishing());
    }

    @Test
    public void aLockedUnitIsUnlockedWithCoinsAndOpensItsAnsweredPoints() throws Exception {
        ChapterSpecificActivity chapter = chapter("第1章");
        // The footer's chapter-record button asks to unlock for 20 coins or 2 diamonds, with 7
        // points still locked.
        tapFooter(chapter, "本章答题记录");
        assertTrue(text(shownDialog(R.id.tv_dialog_common_content), R.id.tv_dialog_common_content)
                .startsWith("是否花费20金币或2钻石解锁本章答题记录？还有7个知识点未解锁。"));
        clickInDialogAndWait(R.id.btn_dialog_common_confirm, "/submit/s/unlockunit");
        // Paying with coins takes 100 down to 80.
        assertEquals("80", server.account("student01", "coin"));
        assertEquals("购买成功", text(shownDialog(R.id.tv_dialog_common_content), R.id.tv_dialog_common_content));
        clickInDialog(R.id.btn_dialog_common_confirm);
        Intent list = nextStarted(chapter);
        assertEquals(AnswerRecodePointListActivity.class.getName(), list.getComponent().getClassName());
        AnswerRecodePointListActivity points = start(AnswerRecodePointListActivity.class, list);
        settle();
        // The list shows point "绝对值" and leaves out "有理数的加法".
        assertNotNull(find(content(points), "绝对值"));
        assertNull(find(content(points), "有理数的加法"));
    }

    @Test
    public void aLockedPointIsUnlockedBeforeItsAnswerRecordOpens() throws Exception {
        ChapterSpecificActivity chapter = chapter("第1章");
        // Opening the record of a locked point first asks for 2 coins.
        tap(content(chapter), "绝对值");
        clickInDialog(R.id.btn_test_history_test);
        assertTrue(text(shownDialog(R.id.tv_dialog_common_content), R.id.tv_dialog_common_content).startsWith("是否花费2金币"));
        clickInDialogAndWait(R.id.btn_dialog_common_confirm, "/submit/v3/unlockpoint");
        // 100 coins fall to 98, and the record screen then opens for point 1010107.
        assertEquals("98", server.account("student01", "coin"));
        clickInDialog(R.id.btn_dialog_common_confirm);
        Intent record = nextStarted(chapter);
        assertEquals(AnswerRecodeActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1010107, record.getIntExtra("pointid", 0));
        assertEquals("/1", text(startAndWait(AnswerRecodeActivity.class, record, "/view/s/v4/getponithistory"), R.id.tv_answer_record_activity_total));
    }

    @Test
    public void diamondsPayWhenCoinsFallShortAndTooFewOfBothSendToRecharge() throws Exception {
        // 150 coins or 15 diamonds; the seed student has 100 coins and 10 diamonds
        ChapterSpecificActivity chapter = chapter("第2章");
        tapFooter(chapter, "本章答题记录");
        // Both balances fall short, so confirming offers a recharge instead. No unlock request is
        // made and the coins stay at 100.
        clickInDialog(R.id.btn_dialog_common_confirm);
        assertEquals("余额不足,是否跳转到充值？", text(shownDialog(R.id.tv_dialog_common_content), R.id.tv_dialog_common_content));
        clickInDialog(R.id.btn_dialog_common_confirm);
        assertEquals(TreasureRechargeActivity.class.getName(), nextStarted(chapter).getComponent().getClassName());
        assertEquals(0, server.requestCount(API + "/submit/s/unlockunit"));
        assertEquals("100", server.account("student01", "coin"));

        // With 15 diamonds the coins still fall short, so diamonds pay: 15 falls to 0 and the
        // coins stay at 100.
        server.setMoney("student01", 100, 15);
        chapter = chapter("第2章");
        tapFooter(chapter, "本章答题记录");
        clickInDialogAndWait(R.id.btn_dialog_common_confirm, "/submit/s/unlockunit");
        assertEquals("购买成功", text(shownDialog(R.id.tv_dialog_common_content), R.id.tv_dialog_common_content));
        assertEquals("0", server.account("student01", "diamond"));
        assertEquals("100", server.account("student01", "coin"));
    }

    @Test
    public void anAnswerRecordPagesThroughThePointsAnswers() throws Exception {
        ChapterSpecificActivity chapter = chapter("第1章");
        tap(content(chapter), "正数和负数的意义");
        clickInDialog(R.id.btn_test_history_test);
        AnswerRecodeActivity record = startAndWait(AnswerRecodeActivity.class, nextStarted(chapter), "/view/s/v4/getponithistory");
        assertEquals("1", text(record, R.id.tv_answer_record_activity_index));
        assertEquals("/2", text(record, R.id.tv_answer_record_activity_total));
        // The record starts at item 1 of 2, with "last" disabled.
        assertFalse(record.findViewById(R.id.tv_answer_record_activity_last).isEnabled());
        clickAndWait(record, R.id.tv_answer_record_activity_next, "/view/s/v4/getponithistory");
        // The next page is requested with index "1", the second item counted from zero. At the
        // end, "next" is disabled.
        assertEquals("1", server.lastRequest(API + "/view/s/v4/getponithistory").get("index"));
        assertEquals("2", text(record, R.id.tv_answer_record_activity_index));
        assertFalse(record.findViewById(R.id.tv_answer_record_activity_next).isEnabled());
    }

    @Test
    public void aVideoShowsItsCourseListTakesOneVoteAndRecordsTheWatch() throws Exception {
        ChapterSpecificActivity chapter = chapter("第1章");
        tap(content(chapter), "有理数的加法");
        clickInDialog(R.id.tv_play_video_test);
        VideoPlayActivity video = startAndWait(VideoPlayActivity.class, nextStarted(chapter), "/view/s/v3/getvideo");
        assertEquals("有理数的加法法则", text(video, R.id.tv_video_name));
        assertEquals(2, ((ListView) video.findViewById(R.id.lv_video_course)).getAdapter().getCount());
        // An up vote takes 58 to 59. A second vote, down, is refused with a toast, and the down
        // count stays 3.
        assertEquals("58", text(video, R.id.tv_video_praise_up));
        clickAndWait(video, R.id.iv_video_praise_up, "/submit/s/v3/savevideopraise");
        assertEquals("59", text(video, R.id.tv_video_praise_up));
        clickAndWait(video, R.id.iv_video_praise_down, "/submit/s/v3/savevideopraise");
        assertEquals("您已经评价过这个视频了", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(video, R.id.tv_video_praise_down));

        int before = server.requestCount(API + "/submit/s/v3/saveuservideo");
        // The completion listener is called directly, as at the end of playback. The app then
        // saves the watch with the video's id.
        shadowOf((VideoView) video.findViewById(R.id.vv_video_player)).getOnCompletionListener().onCompletion(null);
        waitForRequest(API + "/submit/s/v3/saveuservideo", before);
        assertEquals("10101031", server.lastRequest(API + "/submit/s/v3/saveuservideo").get("videoid"));
    }

    @Test
    public void aPointsLearningRecordShowsItsTestsWrongAnswersAndResources() throws Exception {
        loginWith("student01", "abc123");
        // Opened directly with point and unit ids, as the discover screens open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointLearnRecordActivity.class)
                .putExtra("pointid", 1010101).putExtra("unitid", 10101);
        PointLearnRecordActivity record = startAndWait(PointLearnRecordActivity.class, intent, "/view/s/getpointhistory");
        assertEquals("正数和负数的意义", text(record, R.id.ll_point_record_name));
        assertEquals("测评次数：2", text(record, R.id.tv_point_record_time));
        assertEquals("重要度：非常重要", text(record, R.id.tv_point_recodr_inportance));
        assertNotNull(find(content(record), "2026-12-08"));

        // The middle tab loads the point's wrong answers, and the right tab loads its study
        // resources.
        clickAndWait(record, R.id.radio_point_record_middle, "/view/s/v4/getponithistory");
        assertEquals("1/2", text(record, R.id.tv_point_wrong_record_index));
        clickAndWait(record, R.id.radio_point_record_right, "/view/s/getresourcestudy");
        assertNotNull(find(content(record), "来源于：有谱"));
    }

    @Test
    public void aWeakPointOfAnImproveTaskShowsItsStateAndVideos() throws Exception {
        loginWith("student01", "abc123");
        // the improve-score task's reply names its weak points
        ArrayList<ImproveScoresTasksBean.WeakListBean> list = new ArrayList<>();
        // Only pointid is set in the weak-point bean.
        list.add(new Gson().fromJson("{\"pointid\": 1010103}", ImproveScoresTasksBean.WeakListBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImproveScoresTasksWeakPointActivity.class)
                .putParcelableArrayListExtra("WeakListBean", list).putExtra("taskid", 7002L);
        ImproveScoresTasksWeakPointActivity point = startAndWait(ImproveScoresTasksWeakPointActivity.class, intent,
                "/view/s/getpointresourcestudy");
        assertEquals("1010103", server.lastRequest(API + "/view/s/getpointresourcestudy").get("point"));
        assertEquals("有理数的加法", text(point, R.id.tv_activity_weak_point_name2));
        assertEquals("当前掌握状态：差", text(point, R.id.tv_activity_weak_point_status));
        assertEquals(2, ((ListView) point.findViewById(R.id.lv_activity_weak_point_video)).getAdapter().getCount());
    }

    @Test
    public void highFrequencyPointsAreListedByChapterAndOpenTheirTest() throws Exception {
        knowledgeTab();
        // Started directly once the tab is open and the student is logged in.
        HighFrequencyActivity frequent = startAndWait(HighFrequencyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HighFrequencyActivity.class), "/view/v3/highfrequencypoints");
        assertEquals("高频考点", text(frequent, R.id.tv_mod));
        assertNotNull(find(content(frequent), "第1章 有理数"));
        // Only frequent points are listed: "有理数的分类" is absent while its chapter shows.
        assertNull(find(content(frequent), "有理数的分类"));
        // Tapping a point fetches it and opens its test dialog.
        tapAndWait(content(frequent), "有理数的加法", "/view/s/getpoint");
        assertEquals("1010103", server.lastRequest(API + "/view/s/getpoint").get("point"));
        assertEquals("有理数的加法", text(shownDialog(R.id.tv_point_name_test), R.id.tv_point_name_test));

        // The left menu opens a popup whose second subject button reloads the list for physics.
        click(frequent, R.id.iv_left_menu);
        int before = server.requestCount(API + "/view/v3/highfrequencypoints");
        popupView(R.id.btn_subject2).performClick();
        waitForRequest(API + "/view/v3/highfrequencypoints", before);
        assertEquals("物理", text(frequent, R.id.tv_subject));
        assertNull(find(content(frequent), "第1章 有理数"));
    }

    /** Logs in and answers point 1010107's test on the older answer screen, started as the older map starts it. */
    static AnswerActivity olderPointTestAnswered() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("type", "3")
                .putExtra("unit", "10101").putExtra("subunit", "101013").putExtra("point", "1010107").putExtra("from", 2);
        AnswerActivity test = startAndWait(AnswerActivity.class, intent, "/view/s/v4/getquestion");
        answer(test, R.id.cb_option_B, "/submit/s/quizfinish");
        return test;
    }

    @Test
    public void theOlderAnswerScreenTestsAPointAndRestartsFromItsResult() throws Exception {
        olderPointTestAnswered();
        assertEquals(R.drawable.dialog_right, rightWrongImage());
        assertEquals("本次测试你表现的不错哦，要继续努力！", text(shownDialog(R.id.tv_grade_begin), R.id.tv_grade_begin));
        // grade 2 -> 4: two more stars for the unit
        assertTrue(server.account("student01", "unitStars").contains("10101=14"));

        int before = server.requestCount(QUESTION);
        // Retesting from the result dialog asks for questions with isnewquiz "1".
        clickInDialog(R.id.rl4_begin);
        waitForRequest(QUESTION, before);
        assertEquals("1", server.lastRequest(QUESTION).get("isnewquiz"));
    }

    @Test
    public void theOlderAnswerScreensRecordUnlocksItsPointWithCoins() throws Exception {
        AnswerActivity test = olderPointTestAnswered();
        clickInDialog(R.id.tv_recode_begin);
        // The unlock dialog shows the balance before paying.
        assertEquals("当前余额：100金币 10钻石", text(shownDialog(R.id.tv_dialog_line2), R.id.tv_dialog_line2));
        clickInDialogAndWait(R.id.btn_confirm_dialog, "/submit/v3/unlockpoint");
        // Unlocking costs 2 coins, and confirming then opens the older record screen for the
        // point.
        assertEquals("98", server.account("student01", "coin"));
        clickInDialog(R.id.btn_confirm_dialog);
        Intent record = nextStarted(test);
        assertEquals(AnswerWrongActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1010107, record.getIntExtra("pointid", 0));
    }

    @Test
    public void theOlderAnswerRecordHasAPhotoAnswerSelfMarked() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerWrongActivity.class)
                .putExtra("pointid", 1010101).putExtra("from", 1);
        AnswerWrongActivity record = startAndWait(AnswerWrongActivity.class, intent, "/view/s/v4/getponithistory");
        // The point's record has a photo answer, so the self-grade row is visible.
        assertEquals(View.VISIBLE, record.findViewById(R.id.self_grade_layout).getVisibility());
        click(record, R.id.self_grade_layout);
        Intent grade = nextStarted(record);
        assertEquals(SelfGradeActivity.class.getName(), grade.getComponent().getClassName());

        SelfGradeActivity self = start(SelfGradeActivity.class, grade);
        // 12 is above the 0–10 range, so saving is refused with a toast.
        type(self, R.id.self_grade_score_edit, "12");
        click(self, R.id.tv_head_right);
        assertEquals("请输入0-10的数字", ShadowToast.getTextOfLatestToast());
        type(self, R.id.self_grade_score_edit, "7");
        clickAndWait(self, R.id.tv_head_right, "/submit/s/subjectiveitemscores");
        // Exactly one score request was sent, so the refused 12 never reached the server.
        assertEquals(1, server.requestCount(API + "/submit/s/subjectiveitemscores"));
        assertEquals("7", server.lastRequest(API + "/submit/s/subjectiveitemscores").get("scores"));
        assertTrue(self.isFinishing());
        // The result is sent back with no data intent, and the record then shows the score of 7.
        shadowOf(record).receiveResult(grade, Activity.RESULT_OK, null);
        assertEquals("我的答案 ： 7 分", text(record, R.id.score_text));
    }
}
