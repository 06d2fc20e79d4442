/*
 * Checks the older app's main page and the screens it opens against the shared `server`, either by
 * clicking through from the page or by starting a screen directly with the extras the page would
 * send. Most tests log in, start a screen, and wait for the request it makes on opening, reading
 * the request count first so the wait is for a new request. Several tests change the logged-in
 * user in `AppGlobals` before acting, to steer a screen down a branch, such as missing a textbook
 * or having too few coins. Dialogs are answered with the latest dialog's confirm button, and the
 * main looper is idled after each click so that posted work runs before the asserts.
 */
package com.ixrivel.android.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ixrivel.android.activity.AbilityOverActivity;
import com.ixrivel.android.activity.VideoTeachActivity;
import com.ixrivel.android.activity.VideoTeachActivityList;
import com.ixrivel.android.activity.setting.RechargeActivity;
import com.ixrivel.android.activity.setting.UserUnlockActivity;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older app's main page and its parts against the stand-in: the page with its left menu, the
 * knowledge map's circle menu and unlocking, videos, the honor hall, the review map and the
 * textbook choice.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMainPageTest extends AppTestSupport {
    /**
     * Request paths counted by more than one test; each must match, character for character, what
     * the screens send.
     */
    static final String USERINFO = "/detector/api/view/s/getuserinfo";
    static final String UNITS = "/detector/api/view/s/getunitlist";

    /** The seed student's main page, loaded. */
    private MainPageActivity openMainPage() throws Exception {
        loginWith("student01", "abc123");
        // The main page is ready once its home request has been answered, and the district and
        // contest title asserted later come from that reply.
        int before = server.requestCount("//detector/api/view/s/dbpuserhome");
        MainPageActivity page = start(MainPageActivity.class);
        waitForRequest("//detector/api/view/s/dbpuserhome", before);
        return page;
    }

    /**
     * Clicks a view found under a given root rather than the activity, needed for buttons inside
     * the pager's pages, then idles the main looper so any posted work runs.
     */
    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the newest dialog with its confirm button and idles, so anything the confirmation
     * posts, such as a request or a second dialog, happens before the next step.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainPageShowsTheStudentAndOpensItsParts() throws Exception {
        MainPageActivity page = openMainPage();
        assertEquals("student01", textOf(page, R.id.setting_user_nickname));
        assertEquals("100", textOf(page, R.id.tv_user_gold_coin_number));
        assertEquals("中考得分能力大比拼", textOf(page, R.id.tv_main_abilityspell_title));
        assertEquals("北京市朝阳区", textOf(page, R.id.tv_main_page_examination_district));
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_main_pager);
        // The pager holds three subject pages, and the first carries the seed student's math
        // textbook name.
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(viewWithText(pager, "人教版七年级数学"));

        click(page, R.id.ll_ability_main_slip);
        // The left menu is taken as the grandparent of its recharge row, so this line depends on
        // the menu layout's nesting staying two levels deep.
        View menuView = (View) page.findViewById(R.id.rl_setting_account_recharge_pay).getParent().getParent();
        assertEquals(View.VISIBLE, menuView.getVisibility());
        page.findViewById(R.id.rl_setting_account_recharge_pay).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        click(page, R.id.ll_honor_exhibition);
        assertEquals(HonorHallActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        click(page, R.id.ll_abilityspell_tatol);
        assertEquals(AbilityOverActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // The knowledge map and review buttons live inside the pager's page, so they are clicked
        // through `clickIn` on the pager.
        clickIn(pager, R.id.im_subject_version);
        Intent map = nextStarted(page);
        assertEquals(KnowledgeMapActivity.class.getName(), map.getComponent().getClassName());
        // Index 0 is the pager page the button was on, and the map uses it to choose the subject.
        assertEquals(0, map.getIntExtra("index", -1));
        clickIn(pager, R.id.im_subject_review);
        assertEquals(SpaceMapActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void aSubjectWithoutTextbookAsksForOneAndTheChoiceIsSaved() throws Exception {
        MainPageActivity page = openMainPage();
        // Clearing the math textbook id makes the map button ask for a textbook instead of opening
        // the map.
        AppGlobals.currentUser.getUserinfo().getMath().setId(null);
        clickIn((View) page.findViewById(R.id.vp_main_pager), R.id.im_subject_version);
        confirmDialog();
        Intent choice = nextStarted(page);
        assertEquals(ChoiceMaterialListActivity.class.getName(), choice.getComponent().getClassName());

        int before = server.requestCount("/detector/api/view/getmateriallist");
        ChoiceMaterialListActivity list = start(ChoiceMaterialListActivity.class, choice);
        waitForRequest("/detector/api/view/getmateriallist", before);
        ListView books = (ListView) list.findViewById(R.id.list_choice_materiallist);
        assertEquals(2, books.getAdapter().getCount());
        before = server.requestCount("/detector/api/submit/s/updateMaterial");
        // Position 1 picks the second textbook in the list.
        books.performItemClick(null, 1, 1);
        waitForRequest("/detector/api/submit/s/updateMaterial", before);
        // The server now stores textbook 102 for the student, and the local user's textbook name
        // is updated to the second book's.
        assertEquals("102", server.account("student01", "math"));
        assertEquals("人教版八年级数学", AppGlobals.currentUser.getUserinfo().getMath().getName());
        // The list screen reports the choice with result code 503.
        assertEquals(503, shadowOf(list).getResultCode());
    }

    /** The math knowledge map of the seed student, as the main page opens it. */
    private KnowledgeMapActivity openKnowledgeMap() throws Exception {
        openMainPage();
        int before = server.requestCount(UNITS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeMapActivity.class);
        // Index 0 opens the math subject, the same value the main page puts on its intent.
        KnowledgeMapActivity map = start(KnowledgeMapActivity.class, intent.putExtra("index", 0));
        waitForRequest(UNITS, before);
        return map;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKnowledgeMapWalksUnitsSubunitsAndPoints() throws Exception {
        KnowledgeMapActivity map = openKnowledgeMap();
        assertEquals("第1章-有理数", textOf(map, R.id.tv_knowledge_chapter_name));
        assertEquals("12", textOf(map, R.id.tv_knowledge_learn_num));
        // The first chapter starts locked, so the lock button shows.
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_knowledge_test_lock).getVisibility());
        ViewGroup circle = (ViewGroup) map.findViewById(R.id.main_circle_layout);
        // the unit in the middle, its four subunits around it
        assertEquals(5, circle.getChildCount());

        // Child 0 is the middle circle and child 1 the first subunit; clicking a subunit makes it
        // the middle, with its points around it.
        circle.getChildAt(1).performClick();
        assertEquals("1.1 有理数的概念", textOf(map, R.id.tv_knowledge_section_name));
        // Three children are the subunit in the middle and its two points.
        assertEquals(3, circle.getChildCount());
        // the subunit (both points mastered) in the middle, green
        circle.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 700 x 700 fixes the geometry, so pixel (350, 300), 50 px
        // above the centre, lies on the middle circle; the NATIVE graphics mode on this test is
        // what makes drawing produce real pixels.
        circle.layout(0, 0, 700, 700);
        Bitmap drawn = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        assertEquals(Color.parseColor("#81C784"), drawn.getPixel(350, 300));
        circle.getChildAt(1).performClick();
        assertEquals("正数和负数的意义", textOf(map, R.id.tv_knowledge_point_name));
        assertEquals("优", textOf(map, R.id.tv_knowledge_learn_sum));
        click(map, R.id.btn_knowledge_test_start);
        Intent test = nextStarted(map);
        // The point test is started with type 213 and the point's id.
        assertEquals(213, test.getIntExtra("type", 0));
        assertEquals(1010101, test.getIntExtra("pointid", 0));
        click(map, R.id.iv_knowledge_vedio);
        Intent video = nextStarted(map);
        assertEquals(VideoTeachActivity.class.getName(), video.getComponent().getClassName());
        // The video link of the point carries the id of its first video.
        assertEquals(10101011, video.getIntExtra("videoid", 0));

        // the middle goes back up: to the unit, then to the ring of all units
        circle.getChildAt(0).performClick();
        // Clicking the middle moves up one level: first back to the unit with its four subunits.
        assertEquals(5, circle.getChildCount());
        circle.getChildAt(0).performClick();
        // From the unit, clicking the middle returns to the ring of all units, six children here.
        assertEquals(6, circle.getChildCount());
    }

    @Test
    public void aLockedChapterIsUnlockedWithCoinsAndListedAsUnlocked() throws Exception {
        KnowledgeMapActivity map = openKnowledgeMap();
        click(map, R.id.btn_knowledge_test_lock);
        int before = server.requestCount("/detector/api/submit/s/unlockunit");
        confirmDialog();
        waitForRequest("/detector/api/submit/s/unlockunit", before);
        // Coins fall from 100 to 80, so unlocking this chapter costs 20.
        assertEquals("80", server.account("student01", "coin"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_knowledge_test_start).getVisibility());
        // Once unlocked, the start button replaces the lock button.
        assertEquals(View.GONE, map.findViewById(R.id.btn_knowledge_test_lock).getVisibility());

        before = server.requestCount("/detector/api/view/s/getbuyedlist");
        UserUnlockActivity unlocked = start(UserUnlockActivity.class);
        waitForRequest("/detector/api/view/s/getbuyedlist", before);
        ListView list = (ListView) unlocked.findViewById(R.id.lv_user_unlocked);
        // The unlocked list holds the one chapter just bought, shown with its textbook and unit
        // names.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(viewWithText(row, "人教版七年级数学"));
        assertNotNull(viewWithText(row, "有理数"));
    }

    @Test
    public void aChapterDearerThanTheCoinsOffersARecharge() throws Exception {
        KnowledgeMapActivity map = openKnowledgeMap();
        // Only the local balance is lowered, to 10, below the chapter's cost of 20, so the
        // screen's own check decides on a recharge.
        AppGlobals.currentUser.getUserinfo().getAccount().setBalance(10);
        click(map, R.id.btn_knowledge_test_lock);
        confirmDialog();
        // Two dialogs come up: the unlock question, then the offer to recharge, and confirming the
        // second opens the recharge screen.
        confirmDialog();
        assertEquals(RechargeActivity.class.getName(), nextStarted(map).getComponent().getClassName());
        // The server still holds 100 coins, so no unlock was charged.
        assertEquals("100", server.account("student01", "coin"));
    }

    @Test
    public void aUnitsVideosAreListedAndOneIsPlayedWithItsParts() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTeachActivityList.class);
        int before = server.requestCount("//detector/api/view/s/findUnitVideo");
        // Level "1" and node "10101" ask for the videos of one unit.
        VideoTeachActivityList list = start(VideoTeachActivityList.class, intent.putExtra("level", "1").putExtra("nodeid", "10101"));
        waitForRequest("//detector/api/view/s/findUnitVideo", before);
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.elv_video_teachlist_elistview);
        assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
        View first = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        // Group rows are numbered from 1.
        assertEquals("1", ((android.widget.TextView) first.findViewById(R.id.tv_videolist_num)).getText().toString());
        groups.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Expanding a group only opens it and starts no screen.
        assertNull(nextStarted(list));
        // A child row is clicked through its flat list position; the child at (0, 0) is the unit's
        // first video.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent play = nextStarted(list);
        assertEquals(10101011, play.getIntExtra("videoid", 0));

        before = server.requestCount("//detector/api/view/s/getVideo");
        VideoTeachActivity video = start(VideoTeachActivity.class, play);
        waitForRequest("//detector/api/view/s/getVideo", before);
        assertEquals("正数和负数", textOf(video, R.id.tv_video_coursetitle));
        // The heading gives the whole course length, 5 min 30 s, that is 330 s.
        assertEquals("(共5分30秒,点击目录选择播放)", textOf(video, R.id.tv_video_directory));
        ListView clips = (ListView) video.findViewById(R.id.lv_video_course);
        assertEquals(2, clips.getAdapter().getCount());
        // the second clip starts 150 s in
        clips.performItemClick(null, 1, 1);
        // The second clip starts at 150 s, and `VideoView` reports its position in milliseconds,
        // so seeking there gives 150000.
        assertEquals(150000, ((android.widget.VideoView) video.findViewById(R.id.vv_video_player)).getCurrentPosition());
    }

    @Test
    public void theHonorHallShowsEachKindsProgressAndNextStandard() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount("/detector/api/view/s/gethonors");
        HonorHallActivity hall = start(HonorHallActivity.class);
        waitForRequest("/detector/api/view/s/gethonors", before);
        assertEquals("15", textOf(hall, R.id.tv_already_get_star));
        // Stars and right answers are shown as the count reached over the total.
        assertEquals("40", textOf(hall, R.id.tv_total_get_star));
        assertEquals("120", textOf(hall, R.id.tv_right_answer));
        assertEquals("200", textOf(hall, R.id.tv_total_right_answer));
        ViewGroup answers = (ViewGroup) hall.findViewById(R.id.honorlayout_answer_questions_number);
        assertEquals(7, answers.getChildCount());
        // Of the seven rows of the answer kind, row 1 carries no "not obtained" mark and row 2
        // does, so row 1 counts as reached and row 2 does not.
        assertTrue(viewWithText(answers.getChildAt(1), "未获得") == null);
        assertNotNull(viewWithText(answers.getChildAt(2), "未获得"));
    }

    @Test
    public void theReviewMapShowsTheOlderTitleAndMapOfItsSubject() throws Exception {
        loginWith("student01", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceMapActivity.class);
        // Index 1 opens the second subject, physics, so the header shows the physics review title.
        SpaceMapActivity map = start(SpaceMapActivity.class, intent.putExtra("index", 1));
        assertEquals("初中物理-复习", textOf(map, R.id.tv_head_context));
        assertTrue(map.findViewById(R.id.main_space_layout).isShown());
        // Only the older layout's space map is present; the other map view is not in this layout.
        assertNull(map.findViewById(R.id.spaceview_space_activity));
    }
}
