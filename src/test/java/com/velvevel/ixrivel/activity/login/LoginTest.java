/*
 * Drives the app's login screen against the local test server and checks what a login leaves
 * behind: the session globals, the saved preferences and the next activity started. Each test
 * starts from AppTestSupport's empty session with no saved login. The tests log in by typing, by a
 * saved login, or through QQ and WeChat sign-in, and read results through the small helpers at the
 * top.
 */
package com.velvevel.ixrivel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.ixrivel.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {
    /**
     * Reads a saved string preference, or null when the key is absent; the logout test relies on
     * this to see that the password was removed.
     */
    static String pref(String key) {
        return PrefsUtil.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /**
     * Gives the saved login type, or 0 when none is stored; the tests expect 1 after a password
     * login, 2 after QQ and 5 after a safetree login.
     */
    static int loginType() {
        return PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "logintype", 0);
    }

    /**
     * nextStarted consumes the started intent it returns, so call this once for each expected
     * start; a second call would find nothing.
     */
    static void assertLandsOnMain(android.app.Activity activity) {
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(MAIN, next.getComponent().getClassName());
    }

    @Test
    public void passwordLoginSetsSessionAndPrefsAndLandsOnMain() throws Exception {
        LoginPageActivity activity = loginWith("student01", "abc123");
        // The server's record of the last login request shows the password field is sent exactly
        // as typed.
        assertEquals("abc123", server.lastRequest(LOGIN).get("password"));
        assertEquals("10001", AppGlobals.userId);
        assertFalse(AppGlobals.sessionId.isEmpty());
        assertEquals("张小明", AppGlobals.currentUser.getUserinfo().getName());
        assertEquals("1", AppGlobals.phaseId);
        assertEquals("7", AppGlobals.gradeId);
        assertEquals("student01", pref("youpuusername"));
        assertEquals("abc123", pref("youpupwd"));
        assertEquals(1, loginType());
        assertLandsOnMain(activity);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginPageActivity activity = loginWith("student01", "wrong99");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppGlobals.sessionId);
        assertEquals(0, loginType());
        assertNull(nextStarted(activity));
    }

    @Test
    public void malformedFieldsSendNothing() throws Exception {
        int before = server.requestCount(LOGIN);
        LoginPageActivity activity = start(LoginPageActivity.class);
        // Each click trips one validation in turn: an empty name first, then a two-character name
        // that fails the format check, then a missing password.
        click(activity, R.id.tv_login_login);
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_input_username_photo_login, "ab");
        click(activity, R.id.tv_login_login);
        assertEquals("有谱帐号格式不正确!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_input_username_photo_login, "student01");
        click(activity, R.id.tv_login_login);
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        // Requests leave on other threads, so the short sleep gives any wrongly sent request time
        // to reach the server before the count is compared.
        Thread.sleep(200);
        assertEquals(before, server.requestCount(LOGIN));
    }

    @Test
    public void savedLoginLogsInByItself() throws Exception {
        saveLogin("student01", "abc123", 1);
        int before = server.requestCount(LOGIN);
        // With a login saved as type 1, opening the screen alone sends the login request; no field
        // is typed or clicked.
        LoginPageActivity activity = start(LoginPageActivity.class);
        waitForRequest(LOGIN, before);
        assertEquals("10001", AppGlobals.userId);
        assertLandsOnMain(activity);
    }

    @Test
    public void savedSafetreeAndRegionalLoginsTakeTheirOwnWay() throws Exception {
        saveLogin("safetree01", "abc123", 5);
        int before = server.requestCount("/detector/api/submit/safetreelogin");
        LoginPageActivity activity = start(LoginPageActivity.class);
        waitForRequest("/detector/api/submit/safetreelogin", before);
        assertEquals("10001", AppGlobals.userId);
        assertEquals(5, loginType());

        // Type 6 sends nothing to the server here. The screen hands off to the regional login
        // screen with Auto_login set, and this is checked right away without waiting.
        saveLogin("vcom01", "abc123", 6);
        activity = start(LoginPageActivity.class);
        Intent next = nextStarted(activity);
        assertEquals(VcomLoginAcitivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("Auto_login", false));
    }

    @Test
    public void qqAndWechatSignInLogInThroughTheApp() throws Exception {
        // The sign-in SDK is given a QQ user, so tapping the QQ button leads to a QQLogin request
        // carrying that user's token.
        ShareSDK.setStandInUser(QQ.NAME, "qq-openid-student01", "qq-token");
        int before = server.requestCount("/detector/QQLogin");
        LoginPageActivity activity = start(LoginPageActivity.class);
        click(activity, R.id.iv_qq_login);
        waitForRequest("/detector/QQLogin", before);
        assertEquals("qq-token", server.lastRequest("/detector/QQLogin").get("access_token"));
        assertEquals("10001", AppGlobals.userId);
        assertEquals(2, loginType());
        assertEquals("qq-openid-student01", pref("youpuusername"));
        assertLandsOnMain(activity);

        // a WeChat user the server does not know is refused
        AppGlobals.userId = "";
        // The user id and the saved QQ login are both cleared first, so the WeChat attempt starts
        // clean and an empty user id afterwards can only mean a refusal.
        clearLogin();
        before = server.requestCount("/detector/WeixinLogin");
        activity = start(LoginPageActivity.class);
        click(activity, R.id.iv_weixin_login);
        waitForRequest("/detector/WeixinLogin", before);
        assertEquals("", AppGlobals.userId);
        // Both sign-in users are reset to null so that later tests start with no signed-in QQ or
        // WeChat user.
        ShareSDK.setStandInUser(QQ.NAME, null, null);
        ShareSDK.setStandInUser(Wechat.NAME, null, null);
    }

    @Test
    public void logoutClearsLoginAndReturnsToStart() throws Exception {
        loginWith("student01", "abc123");
        AccountManagementActivity account = start(AccountManagementActivity.class);
        click(account, R.id.rl_set_login_out);
        Intent next = nextStarted(account);
        assertEquals(StartPageActivity.class.getName(), next.getComponent().getClassName());
        // The start screen must open with FLAG_ACTIVITY_CLEAR_TASK set, tested as one bit within
        // the intent's flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(AppGlobals.currentUser);
        assertEquals("", AppGlobals.sessionId);
        assertEquals(0, loginType());
        assertNull(pref("youpupwd"));
    }
}
