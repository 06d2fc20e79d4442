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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.mvp.main.knowledge.KnowledgeFragment;
import com.velvevel.ixrivel.widget.CommonNewDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The knowledge tab: units, a unit's point map, point tests, unlocking, answer records, videos. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTabTest extends AppTestSupport {
    static final String API = "/detector/api";
    static final String UNITS = API + "/view/s/v3/getunitlist";
    static final String POINT_MAP = API + "/view/s/v3/getpointmap";
    static final String QUESTION = API + "/view/s/v4/getquestion";
    static final String ANSWER = API + "/submit/s/submitanswer";
    static final String FINISH = API + "/submit/s/quizfinish";

    @After
    public void closeCommonDialog() {
        // CommonNewDialog keeps one dialog for the whole run; close it with the test that opened it
        if (CommonNewDialog.isShowing()) {
            CommonNewDialog.dismissDialog();
        }
    }

    /** The first shown TextView under root whose text contains text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the row, cell or button that shows the text, as a finger would. */
    static void tap(View root, String text) {
        View view = find(root, text);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }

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

    static <T extends Activity> T startAndWait(Class<T> type, Intent intent, String path) throws Exception {
        int before = server.requestCount(API + path);
        T activity = start(type, intent);
        waitForRequest(API + path, before);
        settle();
        return activity;
    }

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
        assertEquals("101", server.lastRequest(UNITS).get("mid"));
        assertNotNull(find(tab, "七年级(上)"));
        TextView stars = (TextView) ((View) find(tab, "有理数").getParent().getParent()).findViewById(R.id.tv_item_list_main_completed);
        assertEquals("12", stars.getText().toString());

        click(main, R.id.ll_main_activity_title);
        View popup = subjectPopup(main).getContentView();
        int before = server.requestCount(UNITS);
        popup.findViewById(R.id.btn_subject_phy).performClick();
        waitForRequest(UNITS, before);
        settle();
        assertEquals("201", server.lastRequest(UNITS).get("mid"));
        assertEquals("物理", ((TextView) main.findViewById(R.id.tv_main_activity_subject)).getText().toString());
        assertNull(find(tab, "有理数"));
    }

    @Test
    public void aUnitOpensItsPointMapWithSubunitsAndStars() throws Exception {
        ChapterSpecificActivity chapter = chapter("第1章");
        assertEquals("10101", server.lastRequest(POINT_MAP).get("unitid"));
        assertEquals("第1章  - 有理数", ((TextView) chapter.findViewById(R.id.tv_head_context)).getText().toString());
        assertEquals("12/30", ((TextView) chapter.findViewById(R.id.tv_head_right)).getText().toString());
        assertNotNull(find(content(chapter), "1.2 有理数的加减法"));
        assertNotNull(find(content(chapter), "有理数的加法"));
    }
}
