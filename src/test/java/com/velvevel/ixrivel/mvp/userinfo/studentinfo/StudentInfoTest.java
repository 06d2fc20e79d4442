package com.velvevel.ixrivel.mvp.userinfo.studentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.SetNickNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest extends AppTestSupport {
    static final String SAVE = "/detector/api/submit/s/updateuserinfo";

    /** Opens the profile from the "me" tab as the tab does. */
    static StudentInfoActivity openProfile(MainNewActivity main) throws Exception {
        main.findViewById(R.id.rl_userinfo_fragment_row1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(StudentInfoActivity.class.getName(), intent.getComponent().getClassName());
        int before = server.requestCount("/detector/api/view/getschools");
        StudentInfoActivity info = start(StudentInfoActivity.class, intent);
        waitForRequest("/detector/api/view/getschools", before);
        return info;
    }

    /** Leaves the profile: it saves through updateuserinfo and closes. */
    static void leave(StudentInfoActivity info) throws Exception {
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
        type(nick, R.id.et_set_ixrivel_name, "");
        int before = server.requestCount("/detector/api/submit/updatenickname");
        click(nick, R.id.tv_head_right);
        assertEquals("亲，输入的内容不能为空哦！！！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount("/detector/api/submit/updatenickname"));

        type(nick, R.id.et_set_ixrivel_name, "明明同学");
        clickThenWait(nick, R.id.tv_head_right, "/detector/api/submit/updatenickname");
        assertEquals("明明同学", server.account("student01", "nickname"));
        assertEquals(136, shadowOf(nick).getResultCode());
        shadowOf(info).receiveResult(intent, 136, shadowOf(nick).getResultIntent());
        assertEquals("明明同学", textOf(info, R.id.tv_nickname));

        leave(info);
        assertEquals("明明同学", AppGlobals.currentUser.getUserinfo().getNickname());
        main.findViewById(R.id.rl_userinfo_fragment_row1).performClick();
        shadowOf(main).receiveResult(nextStarted(main), 0, null);
        assertEquals("明明同学", textOf(main, R.id.tv_userinfo_fragment_nickname));
    }
}
