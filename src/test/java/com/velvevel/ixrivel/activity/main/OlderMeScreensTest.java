/*
 * Exercises the older "me" screens under Robolectric with a logged-in student. The tests cover the
 * profile screen's links and logout, the older tab hosts and their fragments, and the
 * student-information editor that saves on leaving. Each test starts an activity, taps views, then
 * checks the class of the next started intent, the texts shown, and what the test server stored.
 * Request counts are read before an action so a wait can pick out the new request.
 */
package com.velvevel.ixrivel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.StartPageActivity;
import com.velvevel.ixrivel.activity.setting.NetworkToolActivity;
import com.velvevel.ixrivel.activity.setting.PersonalDataActivity;
import com.velvevel.ixrivel.activity.setting.StudentInformationActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceGenderActivity;
import com.velvevel.ixrivel.mvp.main.setting.moneycenter.MoneyCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OlderMeScreensTest extends AppTestSupport {

    /**
     * Gives the class name of the intent the activity started most recently; it throws a
     * NullPointerException if nothing was started.
     */
    static String next(android.app.Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void myInformationOpensTheCurrentScreensAndLogsOut() throws Exception {
        loginWith("student01", "abc123");
        MyInformationActivity me = start(MyInformationActivity.class);
        assertEquals("小明", textOf(me, R.id.tv_nickname_me));
        assertEquals("student01", textOf(me, R.id.tv_username_me));
        click(me, R.id.ll_treasure_center_me);
        assertEquals(MoneyCenterActivity.class.getName(), next(me));
        click(me, R.id.ll_student_information_bg_me);
        assertEquals(StudentInformationActivity.class.getName(), next(me));
        click(me, R.id.tv_head_right);
        // The gift screen is matched by its name as a string rather than by a class reference.
        assertEquals("com.velvevel.ixrivel.activity.setting.GiftActivity", next(me));
        click(me, R.id.tv_log_out_me);
        // Logout goes through a confirm dialog, so its confirm button is pressed on the latest
        // shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        assertEquals(StartPageActivity.class.getName(), next(me));
        // Confirming both returns to the start page and clears the global current user.
        assertNull(AppGlobals.currentUser);
    }

    @Test
    public void olderTabHostsShowTheirFragments() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount("/detector/api/submit/s/replynoticemessage");
        UserInfoActivity tab = start(UserInfoActivity.class);
        waitForRequest("/detector/api/submit/s/replynoticemessage", before);
        assertEquals("小明", textOf(tab, R.id.tv_userinfo_fragment_nickname));
        // In this older host a tab tap starts a separate activity and finishes the current one, as
        // the isFinishing check below shows.
        click(tab, R.id.rl_discover_bottom_buttons);
        Intent discover = nextStarted(tab);
        assertEquals(DiscoverActivity.class.getName(), discover.getComponent().getClassName());
        assertTrue(tab.isFinishing());
        // The discover host is started with the same intent the tab sent, so any extras it carried
        // reach it.
        DiscoverActivity found = start(DiscoverActivity.class, discover);
        assertNotNull(viewWithText(found.findViewById(R.id.fl_discover_content), "任务系统"));
        // These three screens are only started; the test fails if any of them throws while coming
        // up.
        start(CommunityActivity.class);
        start(PersonalDataActivity.class);
        start(NetworkToolActivity.class);
    }

    @Test
    public void olderStudentInformationSavesOnLeaving() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount("/detector/api/view/getschools");
        StudentInformationActivity info = start(StudentInformationActivity.class);
        waitForRequest("/detector/api/view/getschools", before);
        assertEquals("小明", textOf(info, R.id.nickname_value));
        assertEquals("北京市 北京市 朝阳区", textOf(info, R.id.area_value));
        assertEquals("北京市朝阳区实验中学", textOf(info, R.id.school_value));
        // getGlobalVisibleRect returns true only when part of the view is on screen, so the school
        // row must be visible.
        assertTrue(info.findViewById(R.id.school_row).getGlobalVisibleRect(new android.graphics.Rect()));
        click(info, R.id.gender_row);
        Intent gender = nextStarted(info);
        assertEquals(ChoiceGenderActivity.class.getName(), gender.getComponent().getClassName());
        ChoiceGenderActivity choice = start(ChoiceGenderActivity.class, gender);
        android.widget.ListView list = (android.widget.ListView) choice.findViewById(R.id.lv_information_common);
        // Clicking the first row picks the gender that the info screen then shows as male.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric does not pass results between activities on its own, so the choice screen's
        // result code and intent are handed to the info screen here.
        shadowOf(info).receiveResult(gender, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("男", textOf(info, R.id.gender_value));
        // Leaving through the header's left button sends the update, and the account then stores
        // gender as the code "1" while the screen showed the label.
        clickThenWait(info, R.id.tv_head_left, "/detector/api/submit/s/updateuserinfo");
        assertEquals("1", server.account("student01", "gender"));
        assertTrue(info.isFinishing());
    }
}
