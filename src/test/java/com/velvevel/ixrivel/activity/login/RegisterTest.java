/*
 * Drives the account screens under Robolectric against the test server exposed by AppTestSupport:
 * registration, binding a phone with an SMS code, and password recovery followed by logins. Each
 * step types into fields and clicks. It then waits until the server's request count for the
 * endpoint rises past the count read before the click, so the asserts run only after the app has
 * handled the reply. Between steps the test checks the AppGlobals session and user fields the app
 * fills, and uses nextStarted to see which screen each click opened.
 */
package com.velvevel.ixrivel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {
    static final String SEND = "/detector/api/submit/sendvalidatecode";
    static final String CHECK = "/detector/api/submit/validatecode";

    /**
     * Opens the phone-binding screen with mode in the "find_password" extra, types the phone and
     * taps send. path is the send endpoint that mode is expected to hit: registration (mode 0)
     * uses SEND, recovery (mode 5) the SMS endpoint. The count is read before the click because
     * waitForRequest waits for it to rise past that value.
     */
    private static BindPhoneActivity sendCode(int mode, String phone, String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("find_password", mode);
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        type(bind, R.id.et_input_phone_number_phone, phone);
        int before = server.requestCount(path);
        click(bind, R.id.tv_send_verification_code_phone);
        waitForRequest(path, before);
        return bind;
    }

    /**
     * Types a code and taps confirm, returning once the check endpoint has one more request. The
     * caller asserts what follows, such as a toast, a profile save or the next screen.
     */
    private static void confirm(BindPhoneActivity bind, String code) throws Exception {
        type(bind, R.id.et_input_verification_code_phone, code);
        int before = server.requestCount(CHECK);
        click(bind, R.id.tv_confirm_phone);
        waitForRequest(CHECK, before);
    }

    @Test
    public void registerBindPhoneAndEnter() throws Exception {
        RegisterPageActivity register = start(RegisterPageActivity.class);
        type(register, R.id.et_input_username_register, "newkid01");
        type(register, R.id.et_input_password_register, "abc123");
        type(register, R.id.et_input_password_again_register, "abc124");
        // the keyboard is hidden from the focused field, as when the user has typed
        org.robolectric.Shadows.shadowOf(register).setCurrentFocus(register.findViewById(R.id.et_input_username_register));
        // The two passwords differ, so the app refuses the click with a toast. This assert does
        // not wait for any request.
        click(register, R.id.tv_next_register);
        assertEquals("密码不一样哦,请正确输入！", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_input_password_again_register, "abc123");
        // Read just before the second click, so the wait covers only the register request this
        // click makes.
        int before = server.requestCount("/detector/api/submit/register");
        click(register, R.id.tv_next_register);
        waitForRequest("/detector/api/submit/register", before);
        // The register request carries type "1". A non-empty session id afterwards shows the app
        // stored the reply.
        assertEquals("1", server.lastRequest("/detector/api/submit/register").get("type"));
        assertFalse(AppGlobals.sessionId.isEmpty());
        assertEquals(BindPhoneActivity.class.getName(), nextStarted(register).getComponent().getClassName());

        BindPhoneActivity bind = sendCode(0, "13900139000", SEND);
        // The header's right image opens the screen giving the reason for binding. The bind screen
        // stays in use for the steps below.
        click(bind, R.id.rl_head_right_image);
        assertEquals(BindingPhoReasonActivity.class.getName(), nextStarted(bind).getComponent().getClassName());

        // Picks a code that must differ from the one the server last issued for the number. If
        // that code is "0000" the test sends "1111", otherwise "0000". The account's mobile stays
        // null after the refusal.
        confirm(bind, "0000".equals(server.lastCode("13900139000")) ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.account("newkid01", "mobile"));

        // Counted before confirming, because the correct code makes the app save the profile. The
        // test waits for that save before it checks the server account and the cached user.
        int saves = server.requestCount("/detector/api/submit/s/updateuserinfo");
        confirm(bind, server.lastCode("13900139000"));
        waitForRequest("/detector/api/submit/s/updateuserinfo", saves);
        assertEquals("13900139000", server.account("newkid01", "mobile"));
        assertEquals("13900139000", AppGlobals.currentUser.getUserinfo().getMobile());
        assertEquals(MAIN, nextStarted(bind).getComponent().getClassName());
    }

    @Test
    public void recoverPasswordThenLogInWithTheNewOne() throws Exception {
        LoginPageActivity login = start(LoginPageActivity.class);
        click(login, R.id.tv_forget_password_login);
        Intent forgot = nextStarted(login);
        // The forgot-password link opens the bind screen in recovery mode 5.
        assertEquals(5, forgot.getIntExtra("find_password", 0));

        BindPhoneActivity bind = sendCode(5, "13800138001", "/detector/api/submit/SMSecode");
        confirm(bind, server.lastCode("13800138001"));
        assertEquals(PwdSubmitActivity.class.getName(), nextStarted(bind).getComponent().getClassName());

        // Started directly rather than from the bind screen's intent. Its submit changes the
        // password and logs in with it, so the wait is on LOGIN and the user id becomes "10001".
        PwdSubmitActivity submit = start(PwdSubmitActivity.class);
        type(submit, R.id.et_input_password, "xyz789");
        type(submit, R.id.et_input_password_agin, "xyz789");
        int before = server.requestCount(LOGIN);
        click(submit, R.id.tv_head_right);
        waitForRequest(LOGIN, before);
        assertEquals("xyz789", server.account("student01", "password"));
        assertEquals("10001", AppGlobals.userId);
        assertEquals(MAIN, nextStarted(submit).getComponent().getClassName());

        // The old password must now be refused.
        loginWith("student01", "abc123");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
