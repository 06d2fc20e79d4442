/*
 * Tests the student profile screen and the picker screens that its rows start. Each test opens the
 * profile from the me tab, drives one picker, and then hands that picker's result back to the
 * profile with receiveResult. Leaving the profile saves the changes through an updateuserinfo
 * request, and the tests check the saved values on the server and in AppGlobals.currentUser. rows,
 * pick, open and returnTo all work on the list id that every picker shares, so one set of helpers
 * can read and tap any picker.
 */
package com.velvevel.ixrivel.mvp.userinfo.studentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.main.UpLoadPictureActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceAreaActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceCityActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceCountyActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceGenderActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceMaterialVersionActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceSchoolActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.MyGradeActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.MyPhaseActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.SetNickNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest extends AppTestSupport {
    /**
     * The profile sends this request when it is left, after the changes are made.
     */
    static final String SAVE = "/detector/api/submit/s/updateuserinfo";

    /** Opens the profile from the "me" tab as the tab does. */
    static StudentInfoActivity openProfile(MainNewActivity main) throws Exception {
        main.findViewById(R.id.rl_userinfo_fragment_row1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(StudentInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The profile requests the schools when it opens, so waiting for that request lets the
        // caller use a loaded screen.
        int before = server.requestCount("/detector/api/view/getschools");
        StudentInfoActivity info = start(StudentInfoActivity.class, intent);
        waitForRequest("/detector/api/view/getschools", before);
        return info;
    }

    /** Leaves the profile: it saves through updateuserinfo and closes. */
    static void leave(StudentInfoActivity info) throws Exception {
        // The head's back button saves and then closes. The wait holds the test until the save
        // request has been made.
        clickThenWait(info, R.id.rl_head_left_image, SAVE);
        assertTrue(info.isFinishing());
    }

    @Test
    public void changesTheNicknameAndTheTabShowsIt() throws Exception {
        MainNewActivity main = openMeTab();
        StudentInfoActivity info = openProfile(main);
        assertEquals("小明", textOf(info, R.id.tv_nickname));
        assertEquals("北京市 北京市 朝阳区", textOf(info, R.id.tv_counties_name));
        assertEquals("北京市朝阳区实验中学", textOf(info, R.id.tv_school_name));

        click(info, R.id.rl_nickname);
        Intent intent = nextStarted(info);
        SetNickNameActivity nick = start(SetNickNameActivity.class, intent);
        // An empty nickname is refused on the device: a toast appears and no request is sent.
        type(nick, R.id.et_set_ixrivel_name, "");
        int before = server.requestCount("/detector/api/submit/updatenickname");
        click(nick, R.id.tv_head_right);
        assertEquals("亲，输入的内容不能为空哦！！！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount("/detector/api/submit/updatenickname"));

        type(nick, R.id.et_set_ixrivel_name, "明明同学");
        clickThenWait(nick, R.id.tv_head_right, "/detector/api/submit/updatenickname");
        assertEquals("明明同学", server.account("student01", "nickname"));
        // The nickname screen sets result code 136 with the new name. Handing that code back to
        // the profile updates the profile's nickname row.
        assertEquals(136, shadowOf(nick).getResultCode());
        shadowOf(info).receiveResult(intent, 136, shadowOf(nick).getResultIntent());
        assertEquals("明明同学", textOf(info, R.id.tv_nickname));

        leave(info);
        // The new nickname reaches the cached user once the profile has been left.
        assertEquals("明明同学", AppGlobals.currentUser.getUserinfo().getNickname());
        main.findViewById(R.id.rl_userinfo_fragment_row1).performClick();
        // Reopening the profile and handing back code 0 leaves the me tab showing the saved
        // nickname.
        shadowOf(main).receiveResult(nextStarted(main), 0, null);
        assertEquals("明明同学", textOf(main, R.id.tv_userinfo_fragment_nickname));
    }

    /** The texts a picker's list shows. */
    static String rows(Activity picker) {
        ListView list = (ListView) picker.findViewById(R.id.lv_information_common);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The row texts are joined with "|", with no separator before the first. For example,
            // two rows give 北京市|上海市.
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) row.findViewById(R.id.tv_choice_common)).getText());
        }
        return sb.toString();
    }

    /** Taps a row of a picker's list. */
    static void pick(Activity picker, int position) {
        ListView list = (ListView) picker.findViewById(R.id.lv_information_common);
        // Builds the row view and passes the position as both the position and the id of the item
        // click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Starts the picker a profile row opens, checking which one it is. */
    static <T extends Activity> T open(StudentInfoActivity info, int row, Class<T> type) {
        click(info, row);
        Intent intent = nextStarted(info);
        // Fails when the row starts a screen other than the expected picker.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands a picker's result back to the profile. */
    static void returnTo(StudentInfoActivity info, Activity picker) {
        // Delivers the picker's own result code and intent to the profile under the intent that
        // started the picker, as Android would once the picker finished.
        shadowOf(info).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void picksAreaThenSchoolOfThatCounty() throws Exception {
        StudentInfoActivity info = openProfile(openMeTab());
        ChoiceAreaActivity area = open(info, R.id.rl_area, ChoiceAreaActivity.class);
        assertEquals("北京市|上海市", rows(area));
        // Row 1 is the second area. Its city list holds a single city, and row 1 of that city's
        // counties is the second county.
        pick(area, 1);
        ChoiceCityActivity city = start(ChoiceCityActivity.class, nextStarted(area));
        assertEquals("上海市", rows(city));
        pick(city, 0);
        ChoiceCountyActivity county = start(ChoiceCountyActivity.class, nextStarted(city));
        assertEquals("徐汇区|浦东新区", rows(county));
        pick(county, 1);
        // the area screen closed itself when the city list opened, with no result of its own
        shadowOf(info).receiveResult(area.getIntent(), Activity.RESULT_CANCELED, null);
        // The profile shows the region with two spaces between its parts, and the school shows 未设置
        // after the county change.
        assertEquals("上海市  上海市  浦东新区", textOf(info, R.id.tv_counties_name));
        assertEquals("未设置", textOf(info, R.id.tv_school_name));

        int before = server.requestCount("/detector/api/view/getschools");
        ChoiceSchoolActivity school = open(info, R.id.rl_school, ChoiceSchoolActivity.class);
        waitForRequest("/detector/api/view/getschools", before);
        // The school list is fetched for the newly chosen county, which the request sends as
        // 310115.
        assertEquals("310115", server.lastRequest("/detector/api/view/getschools").get("county"));
        assertEquals("上海市建平中学", rows(school));
        pick(school, 0);
        returnTo(info, school);
        assertEquals("上海市建平中学", textOf(info, R.id.tv_school_name));

        leave(info);
        assertEquals("310115", server.account("student01", "county"));
        // After leaving, the server holds the new county and school. A freshly started profile
        // shows the region with single spaces.
        assertEquals("3501", server.account("student01", "school"));
        StudentInfoActivity again = openProfile(meTab(start(MainNewActivity.class)));
        assertEquals("上海市 上海市 浦东新区", textOf(again, R.id.tv_counties_name));
        assertEquals("上海市建平中学", textOf(again, R.id.tv_school_name));
    }

    @Test
    public void phaseResetsTheGradeListAndGenderIsSaved() throws Exception {
        StudentInfoActivity info = openProfile(openMeTab());
        assertEquals("初中", textOf(info, R.id.tv_phase_studying));
        assertEquals("七年级", textOf(info, R.id.tv_my_grade_number));
        MyPhaseActivity phase = open(info, R.id.rl_my_phase, MyPhaseActivity.class);
        // Row 2 sets the phase to 高中 and resets the grade to 高一. The grade picker opened next
        // lists only the three grades of that phase.
        pick(phase, 2);
        returnTo(info, phase);
        assertEquals("高中", textOf(info, R.id.tv_phase_studying));
        assertEquals("高一", textOf(info, R.id.tv_my_grade_number));

        MyGradeActivity grade = open(info, R.id.rl_my_grade, MyGradeActivity.class);
        assertEquals("高一|高二|高三", rows(grade));
        pick(grade, 1);
        returnTo(info, grade);
        assertEquals("高二", textOf(info, R.id.tv_my_grade_number));

        ChoiceGenderActivity gender = open(info, R.id.rl_gender, ChoiceGenderActivity.class);
        pick(gender, 1);
        returnTo(info, gender);
        assertEquals("女", textOf(info, R.id.tv_gender));

        leave(info);
        assertEquals("3", server.account("student01", "phase"));
        assertEquals("11", server.account("student01", "grade"));
        // The choices are stored as codes: phase 3 for 高中, grade 11 for 高二, and gender 0 for row
        // 1, which shows as 女.
        assertEquals("0", server.account("student01", "gender"));
        assertEquals("高中", textOf(openProfile(meTab(start(MainNewActivity.class))), R.id.tv_phase_studying));
    }

    @Test
    public void choosesAnotherTextbookOfTheSubject() throws Exception {
        StudentInfoActivity info = openProfile(openMeTab());
        ChoiceMaterialSujectAcitvity subject = open(info, R.id.rl_teaching_material_version, ChoiceMaterialSujectAcitvity.class);
        assertEquals("数学|物理|化学|英语", rows(subject));
        pick(subject, 0);
        // Picking a subject starts its textbook list, which is fetched through getmateriallist.
        Intent intent = nextStarted(subject);
        int before = server.requestCount("/detector/api/view/getmateriallist");
        ChoiceMaterialVersionActivity version = start(ChoiceMaterialVersionActivity.class, intent);
        waitForRequest("/detector/api/view/getmateriallist", before);
        assertEquals("人教版七年级数学|人教版八年级数学", rows(version));
        pick(version, 1);
        // The version screen's result goes back to the subject screen, which stays open so another
        // subject can be picked.
        shadowOf(subject).receiveResult(intent, shadowOf(version).getResultCode(), null);
        // each row lists the textbooks of its own subject
        pick(subject, 3);
        before = server.requestCount("/detector/api/view/getmateriallist");
        ChoiceMaterialVersionActivity english = start(ChoiceMaterialVersionActivity.class, nextStarted(subject));
        waitForRequest("/detector/api/view/getmateriallist", before);
        assertEquals("人教版七年级英语", rows(english));
        click(subject, R.id.rl_head_left_image);
        // Backing out of the subject screen sets code 135, and that code carries the textbook
        // choice back to the profile.
        assertEquals(135, shadowOf(subject).getResultCode());
        returnTo(info, subject);

        leave(info);
        // Only the maths choice is checked. The server keeps 102, and the cached user names the
        // second maths textbook.
        assertEquals("102", server.account("student01", "math"));
        assertEquals("人教版八年级数学", AppGlobals.currentUser.getUserinfo().getMath().getName());
    }

    @Test
    public void uploadsAClippedPhotoThatTheServerKeeps() throws Exception {
        StudentInfoActivity info = openProfile(openMeTab());
        click(info, R.id.rl_student_information_header);
        // The header row opens a popup window, and its select-photo button starts an ACTION_PICK
        // album intent.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.bt_popup_select_photo_item).performClick();
        Intent album = nextStarted(info);
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File photo = new File(info.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 200×100 JPEG is written as the picked photo. Because it is wider than it is tall,
            // the later square check shows that the clip was applied.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent clip = nextStarted(info);
        // The album result starts the clip screen with from set to 2.
        assertEquals(2, clip.getIntExtra("from", 0));
        UpLoadPictureActivity upload = start(UpLoadPictureActivity.class, clip);
        clickThenWait(upload, R.id.tv_head_right, "/detector/loveMath/submit/headimage");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // The server keeps the head image as Base64 text. Decoding that text gives a bitmap whose
        // width equals its height.
        byte[] kept = Base64.getDecoder().decode(server.account("student01", "headimage"));
        Bitmap square = BitmapFactory.decodeByteArray(kept, 0, kept.length);
        assertEquals(square.getWidth(), square.getHeight());

        // The clipped image is cached as headicom in the external cache. The profile deletes it
        // when the clip screen's RESULT_OK is handed back.
        File cached = new File(info.getExternalCacheDir(), "headicom");
        assertTrue(cached.exists());
        shadowOf(info).receiveResult(clip, Activity.RESULT_OK, null);
        assertFalse(cached.exists());
        leave(info);
        // After saving, the cached user's head URL matches the one that the server stored.
        assertEquals(server.account("student01", "headurl"), AppGlobals.currentUser.getUserinfo().getHeadurl());
    }
}
