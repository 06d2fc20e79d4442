/*
 * Exercises the older start, login, register, safetree and phone-binding screens against the local
 * test server. It checks the requests they send, the session they set and the screen each one
 * opens next. olderLogin types credentials on the older login screen and waits for the reply; the
 * other tests start screens directly, fill fields with type and follow the started intents. The
 * test that sets a QZone sign-in user clears it in a finally block so later tests are not
 * affected.
 */
package com.velvevel.ixrivel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.velvevel.ixrivel.activity.setting.studentinfo.ChoiceAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

/** The older start and login screens, which log in, register and bind a phone through the current helpers. */
@RunWith(RobolectricTestRunner.class)
public class OlderLoginTest extends AppTestSupport {

    /** Logs in on the older login screen and waits for the reply. */
    private static LoadingPageActivity olderLogin(String user, String pwd) throws Exception {
        // without the login a previous one saved, which the screen would send by itself
        clearLogin();
        // start drains earlier started intents, so nextStarted afterwards sees only what this
        // login opens.
        LoadingPageActivity activity = start(LoadingPageActivity.class);
        type(activity, R.id.et_login_username, user);
        type(activity, R.id.et_loading_password, pwd);
        // The count is read before the click, and waitForRequest waits for it to rise past this
        // value, so an earlier reply cannot end the wait.
        int before = server.requestCount(LOGIN);
        click(activity, R.id.btn_loading);
        waitForRequest(LOGIN, before);
        return activity;
    }
    @Test
    public void olderLoginScreenLogsInAndLandsAsTheAccountIs() throws Exception {
        LoadingPageActivity activity = olderLogin("student01", "wrong99");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        activity = olderLogin("student01", "abc123");
        assertEquals("10001", AppGlobals.userId);
        assertEquals("1", AppGlobals.phaseId);
        assertEquals(1, LoginTest.loginType());
        assertEquals(MAIN, nextStarted(activity).getComponent().getClassName());

        // A parent lands somewhere other than a student: the web person page, with an int extra
        // type of 215. That extra is read with 0 as the default, so a missing extra fails the
        // check.
        activity = olderLogin("parent01", "abc123");
        Intent next = nextStarted(activity);
        assertEquals(WebPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(215, next.getIntExtra("type", 0));
    }

    @Test
    public void savedSafetreeLoginLogsInByItself() throws Exception {
        // With type 5 saved before start, the screen sends the safetree login by itself and
        // finishes itself after opening the main screen.
        saveLogin("safetree01", "abc123", 5);
        int before = server.requestCount("/detector/api/submit/safetreelogin");
        LoadingPageActivity activity = start(LoadingPageActivity.class);
        waitForRequest("/detector/api/submit/safetreelogin", before);
        assertEquals("10001", AppGlobals.userId);
        assertEquals(5, LoginTest.loginType());
        assertEquals(MAIN, nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginProblemRegisterAndMoreWaysOpenTheirScreens() throws Exception {
        LoadingPageActivity activity = start(LoadingPageActivity.class);
        click(activity, R.id.rl_login_problem);
        // The login-problem click opens a dialog, fetched as the latest one. Its option is found
        // by exact text, because withText matches whole texts only.
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), "找回密码").performClick();
        Intent next = nextStarted(activity);
        assertEquals(BindingPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The option opens phone binding with find_password set to 5, and choosing it must also
        // close the sheet.
        assertEquals(5, next.getIntExtra("find_password", 0));
        assertTrue(!sheet.isShowing());

        // Register and more-ways each open one screen, so nextStarted is read after each click to
        // take their intents one at a time.
        click(activity, R.id.rl_register);
        assertEquals(RegisterPageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.btn_login_more);
        assertEquals(LoginMoreActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void moreLoginWaysSignInWithQqAndOpenSafetree() throws Exception {
        // This older screen signs in through the QZone platform name, unlike the QQ name on the
        // current screen, so the user is set under QZone.
        ShareSDK.setStandInUser(QZone.NAME, "qq-openid-student01", "qq-token");
        try {
            LoginMoreActivity more = start(LoginMoreActivity.class);
            int before = server.requestCount("/detector/QQLogin");
            click(more, R.id.rl_qqlogin);
            waitForRequest("/detector/QQLogin", before);
            assertEquals("qq-token", server.lastRequest("/detector/QQLogin").get("access_token"));
            assertEquals("10001", AppGlobals.userId);
            assertEquals(2, LoginTest.loginType());
            assertEquals(MAIN, nextStarted(more).getComponent().getClassName());

            // The same more-ways screen then opens the safetree screen without sending any
            // request.
            click(more, R.id.tv_safetreelogin);
            assertEquals(SafetreeActivity.class.getName(), nextStarted(more).getComponent().getClassName());
        } finally {
            ShareSDK.setStandInUser(QZone.NAME, null, null);
        }
    }

    @Test
    public void safetreeScreenChecksTheAccountThenLogsIn() throws Exception {
        int before = server.requestCount("/detector/api/submit/safetreelogin");
        SafetreeActivity safetree = start(SafetreeActivity.class);
        type(safetree, R.id.et_safetree_username, "ab");
        type(safetree, R.id.et_safetree_password, "abc123");
        // A two-character account fails the local format check: a toast appears and, after 200 ms
        // for any request to land, the safetree count is unchanged.
        click(safetree, R.id.btn_safetree_login);
        assertEquals("帐号格式不正确!", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(before, server.requestCount("/detector/api/submit/safetreelogin"));

        type(safetree, R.id.et_safetree_username, "safetree01");
        click(safetree, R.id.btn_safetree_login);
        // before was read ahead of the rejected attempt. Since that attempt sent nothing, the one
        // new request counted here is the valid login.
        waitForRequest("/detector/api/submit/safetreelogin", before);
        assertEquals("10001", AppGlobals.userId);
        assertEquals(MAIN, nextStarted(safetree).getComponent().getClassName());
    }

    @Test
    public void olderRegisterMakesAParentAccountAndGoesOnToThePhone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        // ChoiceIdentity 2 is the identity that later shows up as account type "2" in the server's
        // record of the new account.
        intent.putExtra("ChoiceIdentity", 2);
        RegisterActivity register = start(RegisterActivity.class, intent);
        type(register, R.id.et_input_username, "newdad01");
        type(register, R.id.et_input_password, "abc123");
        type(register, R.id.et_input_password_again, "abc124");
        // The username field gets focus before the click. The passwords differ only in their last
        // digit (abc123 against abc124), so the click should show the mismatch tip and not
        // register.
        shadowOf(register).setCurrentFocus(register.findViewById(R.id.et_input_username));
        click(register, R.id.btn_register_next);
        assertEquals("密码不一样哦,请正确输入！",
                ((TextView) register.findViewById(R.id.tv_login_create_tip)).getText().toString());

        type(register, R.id.et_input_password_again, "abc123");
        int before = server.requestCount("/detector/api/submit/register");
        click(register, R.id.btn_register_next);
        waitForRequest("/detector/api/submit/register", before);
        assertEquals("2", server.account("newdad01", "type"));
        // The session user id must equal the uid the server gave the new account, so registering
        // also logs that account in.
        assertEquals(server.account("newdad01", "uid"), AppGlobals.userId);
        assertEquals(BindingPhoneActivity.class.getName(), nextStarted(register).getComponent().getClassName());
    }

    @Test
    public void olderPhoneBindingOfAParentSavesTheNumberAndOpensTheParentPage() throws Exception {
        // Binding here runs with a logged-in parent, so the older login comes first and sets the
        // session.
        olderLogin("parent01", "abc123");
        BindPhoneNewActivity bind = start(BindPhoneNewActivity.class);
        type(bind, R.id.et_input_phone_number_phone, "13900139002");
        int before = server.requestCount("/detector/api/submit/sendvalidatecode");
        click(bind, R.id.tv_send_verification_code_phone);
        // After the code is sent, the send button must be disabled until later, which the next
        // assertion checks.
        waitForRequest("/detector/api/submit/sendvalidatecode", before);
        assertTrue(!bind.findViewById(R.id.tv_send_verification_code_phone).isEnabled());

        // The verification code comes from the server's record for this number, so the test types
        // exactly the code that was issued.
        type(bind, R.id.et_input_verification_code_phone, server.lastCode("13900139002"));
        before = server.requestCount(RegisterTest.CHECK);
        // Confirming sends both a code check and a profile save. Both counts are taken before the
        // click and both waits run, so the mobile number is already saved when it is read.
        int saves = server.requestCount("/detector/api/submit/p/updateuserinfo");
        click(bind, R.id.tv_confirm_phone);
        waitForRequest(RegisterTest.CHECK, before);
        waitForRequest("/detector/api/submit/p/updateuserinfo", saves);
        assertEquals("13900139002", server.account("parent01", "mobile"));
        Intent next = nextStarted(bind);
        assertEquals(WebPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(215, next.getIntExtra("type", 0));
    }

    @Test
    public void skippingThePhoneLogsTheStudentInAgain() throws Exception {
        olderLogin("student01", "abc123");
        BindPhoneNewActivity bind = start(BindPhoneNewActivity.class);
        int before = server.requestCount(LOGIN);
        // Skipping the phone sends a fresh login for the logged-in student, identified by
        // username, and then opens the main screen.
        click(bind, R.id.tv_next_say_phone);
        waitForRequest(LOGIN, before);
        assertEquals("student01", server.lastRequest(LOGIN).get("username"));
        assertEquals(MAIN, nextStarted(bind).getComponent().getClassName());
    }

    @Test
    public void youjiaoScreenPicksTheAreaOnTheAreaScreen() throws Exception {
        YouJiaoAcitvity youjiao = start(YouJiaoAcitvity.class);
        // The area row opens the area chooser with isFromYouJiaoActivity set; it is read with
        // false as the default, so a missing extra fails the check.
        click(youjiao, R.id.rl_area_youjiao);
        Intent next = nextStarted(youjiao);
        assertEquals(ChoiceAreaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromYouJiaoActivity", false));
    }
}
