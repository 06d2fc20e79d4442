/*
 * Tests the account-center screens: social and phone bindings, the account name, email and
 * safetree accounts, password change, feedback, version checks and the static setting rows. Most
 * actions send one request, so clickAndWait reads the path's count, clicks, and waits for a
 * request past it. Results are checked on the shared server's account fields, in toasts, in the
 * latest dialog and in the result code the screen sets. The server is static and shared by every
 * test, so any state a test changes on it, such as the latest version, must be put back.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.BindPhoneActivity;
import com.velvevel.ixrivel.activity.login.BindingPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest extends AppTestSupport {
    /**
     * Path that saves the user info. Several flows send it after their own request.
     */
    static final String SAVE = "/detector/api/submit/s/updateuserinfo";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Reads the count first so a request sent during the click is not missed.
     */
    static void clickAndWait(Activity activity, int id, String path) throws Exception {
        int before = server.requestCount(path);
        click(activity, id);
        waitForRequest(path, before);
    }

    static String next(Activity activity) {
        // Gives the class name of the next started activity.
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void showsBindingsAndBindsQqWeiboWechat() throws Exception {
        loginWith("student01", "abc123");
        AccountManagementNewActivity bound = start(AccountManagementNewActivity.class);
        assertEquals("student01", text(bound, R.id.tv_ixrivel_account_number));
        assertEquals("已绑定", text(bound, R.id.tv_qq_is_binding));
        assertEquals("13800138001", text(bound, R.id.tv_phone_is_binding));
        assertEquals("未设置", text(bound, R.id.tv_email_address_is_binding));

        // vcom01 starts with no bindings, so each row can be bound in turn. Each click sends the
        // binding request and changes its row's text to "已绑定".
        loginWith("vcom01", "abc123");
        AccountManagementNewActivity activity = start(AccountManagementNewActivity.class);
        assertEquals("未绑定", text(activity, R.id.tv_qq_is_binding));
        assertEquals("未绑定", text(activity, R.id.tv_phone_is_binding));
        clickAndWait(activity, R.id.rl_qq_binding, "/detector/api/submit/QQbinding");
        assertEquals("已绑定", text(activity, R.id.tv_qq_is_binding));
        assertEquals("qzone-openid", server.account("vcom01", "qqopenid"));
        clickAndWait(activity, R.id.rl_weibo_binding, "/detector/api/submit/Weibobinding");
        assertEquals("已绑定", text(activity, R.id.tv_weibo_is_binding));
        clickAndWait(activity, R.id.rl_wechat_binding, "/detector/api/submit/weixinbinding");
        assertEquals("已绑定", text(activity, R.id.tv_wechat_is_binding));
        assertEquals("wechat-openid", server.account("vcom01", "weixinopenid"));
    }

    @Test
    public void setsAccountNameEmailAndSafetreeAccount() throws Exception {
        loginWith("vcom01", "abc123");
        SetIxriVelAccountActivity account = start(SetIxriVelAccountActivity.class);
        // "9kid" starts with a digit and has only four characters, so it is rejected on the device
        // with no request.
        type(account, R.id.et_set_ixrivel_account, "9kid");
        click(account, R.id.tv_head_right);
        assertEquals("请使用以字母开头的6-16位字符数字组合", ShadowToast.getTextOfLatestToast());
        type(account, R.id.et_set_ixrivel_account, "vcomkid01");
        clickAndWait(account, R.id.tv_head_right, SAVE);
        // The account name is stored in the server's youpuid field.
        assertEquals("vcomkid01", server.account("vcom01", "youpuid"));
        clickInDialog(R.id.btn_dialog_common_confirm);
        assertEquals(138, shadowOf(account).getResultCode());
        // The new account name is handed back as the "ixrivel_account" result extra with code 138.
        assertEquals("vcomkid01", shadowOf(account).getResultIntent().getStringExtra("ixrivel_account"));

        BindingEmailAddressActivity email = start(BindingEmailAddressActivity.class);
        // A malformed address is refused on the device, so the click sends nothing.
        type(email, R.id.et_binding_email_address, "not-an-address");
        click(email, R.id.btn_save);
        assertEquals("亲，您输入的邮箱格式有误，请填写正确的邮箱地址！！", ShadowToast.getTextOfLatestToast());
        type(email, R.id.et_binding_email_address, "kid@example.com");
        clickAndWait(email, R.id.btn_save, "/detector/api/submit/emailbinding");
        assertEquals("kid@example.com", server.account("vcom01", "email"));
        clickInDialog(R.id.btn_dialog_common_confirm);
        assertEquals(137, shadowOf(email).getResultCode());

        BindingSafetreeActivity safetree = start(BindingSafetreeActivity.class);
        type(safetree, R.id.et_safetree_username, "safetree01");
        type(safetree, R.id.et_safetree_password, "abc123");
        clickAndWait(safetree, R.id.btn_safetree_login, "/detector/api/submit/safetreebinding");
        // The first binding request reaches the server but leaves the account unset. The second,
        // with safetree03, is stored.
        assertNull(server.account("vcom01", "safetreeaccount"));
        type(safetree, R.id.et_safetree_username, "safetree03");
        clickAndWait(safetree, R.id.btn_safetree_login, "/detector/api/submit/safetreebinding");
        assertEquals("safetree03", server.account("vcom01", "safetreeaccount"));
        clickInDialog(R.id.btn_dialog_common_confirm);
        assertEquals(139, shadowOf(safetree).getResultCode());
    }

    @Test
    public void bindsPhoneFromBothAccountScreens() throws Exception {
        loginWith("vcom01", "abc123");
        AccountManagementNewActivity activity = start(AccountManagementNewActivity.class);
        click(activity, R.id.rl_phone_binding);
        Intent intent = nextStarted(activity);
        // The screen asks BindPhoneActivity for this mode and records 80 in
        // AppGlobals.bindPhoneFrom.
        assertEquals(139, intent.getIntExtra("find_password", 0));
        assertEquals(80, AppGlobals.bindPhoneFrom);

        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        type(bind, R.id.et_input_phone_number_phone, "13700137000");
        clickAndWait(bind, R.id.tv_send_verification_code_phone, "/detector/api/submit/sendvalidatecode");
        // Types the code the server issued for that number.
        type(bind, R.id.et_input_verification_code_phone, server.lastCode("13700137000"));
        // Count taken before confirming, because checking the code is followed by a user-info
        // save, and the test waits for both.
        int saves = server.requestCount(SAVE);
        clickAndWait(bind, R.id.tv_confirm_phone, "/detector/api/submit/validatecode");
        waitForRequest(SAVE, saves);
        assertEquals("13700137000", server.account("vcom01", "mobile"));

        // the older account screen binds through BindingPhoneActivity and comes back to itself
        AccountManagementActivity older = start(AccountManagementActivity.class);
        click(older, R.id.rl_phone_binding);
        BindingPhoneActivity binding = start(BindingPhoneActivity.class, nextStarted(older));
        click(binding, R.id.tv_binding_phone_reason);
        // The reason link starts its own screen by class name.
        assertEquals("com.velvevel.ixrivel.activity.login.BindingPhoReasonActivity", next(binding));
        type(binding, R.id.et_input_phone_num, "13600136000");
        clickAndWait(binding, R.id.btn_send_verification_code, "/detector/api/submit/sendvalidatecode");
        type(binding, R.id.et_verification_code, server.lastCode("13600136000"));
        saves = server.requestCount(SAVE);
        clickAndWait(binding, R.id.btn_immediately_binding, "/detector/api/submit/validatecode");
        waitForRequest(SAVE, saves);
        assertEquals("13600136000", server.account("vcom01", "mobile"));
        // When the binding is done, the screen returns to the older account screen.
        assertEquals(AccountManagementActivity.class.getName(), next(binding));
    }

    @Test
    public void changesPasswordAfterCheckingTheCurrentOne() throws Exception {
        loginWith("student01", "abc123");
        AccountManagementNewActivity activity = start(AccountManagementNewActivity.class);
        click(activity, R.id.rl_set_ixrivel_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input_password)).setText("nope123");
        int before = server.requestCount("/detector/api/submit/validatepassword");
        dialog.findViewById(R.id.btn_confirm_dialog).performClick();
        waitForRequest("/detector/api/submit/validatepassword", before);
        // A wrong current password leads to no new screen after the check.
        assertNull(nextStarted(activity));
        ((TextView) dialog.findViewById(R.id.et_input_password)).setText("abc123");
        dialog.findViewById(R.id.btn_confirm_dialog).performClick();
        // The first check already raised the count to before + 1, so waiting past that catches the
        // second check.
        waitForRequest("/detector/api/submit/validatepassword", before + 1);
        assertEquals(SetPassWordActivity.class.getName(), next(activity));

        before = server.requestCount("/detector/api/view/s/getuserinfo");
        SetPassWordActivity password = start(SetPassWordActivity.class);
        // The password screen loads the user info when it starts.
        waitForRequest("/detector/api/view/s/getuserinfo", before);
        type(password, R.id.et_input_password, "newpw123");
        type(password, R.id.et_input_password_agin, "newpw124");
        // Mismatched entries are refused on the device, so the click is not awaited.
        click(password, R.id.tv_head_right);
        assertEquals("亲，两次输入的密码不一致哦！！！", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_input_password_agin, "newpw123");
        clickAndWait(password, R.id.tv_head_right, "/detector/api/submit/updatepassword");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        loginWith("student01", "abc123");
        // The old password no longer works after the change.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next check shows the new login set the user id, not a value left
        // from the earlier session.
        AppGlobals.userId = "";
        loginWith("student01", "newpw123");
        assertEquals("10001", AppGlobals.userId);
    }

    @Test
    public void sendsFeedbackDecodedOnTheServer() throws Exception {
        loginWith("student01", "abc123");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        type(feedback, R.id.et_feedback, "希望多一些物理题");
        clickAndWait(feedback, R.id.tv_head_right, "/detector/api/submit/feedback");
        // The server stores the same Chinese text that was typed, so the encoding and decoding of
        // the feedback agree.
        assertEquals("希望多一些物理题", server.account("student01", "feedback"));
        assertEquals("发送成功，谢谢您的建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionScreensTellUpToDateFromNewer() throws Exception {
        loginWith("student01", "abc123");
        VersionInfoActivity info = start(VersionInfoActivity.class);
        clickAndWait(info, R.id.btn_check_update, "/detector/api/view/checkupdate");
        // The older screen reports an up-to-date version in a dialog, while the newer screen uses
        // a toast.
        assertEquals("当前已经是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText().toString());

        VersionInformationNewActivity infoNew = start(VersionInformationNewActivity.class);
        clickAndWait(infoNew, R.id.btn_check_update, "/detector/api/view/version/searchById");
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());

        // Raises the server's latest version so both screens see a newer release.
        server.setLatestVersion("4.4.0");
        try {
            clickAndWait(info, R.id.btn_check_update, "/detector/api/view/checkupdate");
            assertEquals("发现新版本，是否升级", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText().toString());
            clickAndWait(infoNew, R.id.btn_check_update, "/detector/api/view/version/searchById");
            assertEquals("更新提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        } finally {
            // Restored even when a check fails, because the static server is shared with later
            // tests.
            server.setLatestVersion("4.3.5");
        }
    }

    @Test
    public void staticPagesOpenTheirRows() throws Exception {
        // Started with no login, since these rows only open other screens.
        MoreThanActivity more = start(MoreThanActivity.class);
        click(more, R.id.rl_about_us);
        assertEquals(AboutUsActivity.class.getName(), next(more));
        click(more, R.id.rl_agreement_release_notes);
        assertEquals(AgreementReleaseNotesActivity.class.getName(), next(more));
        click(more, R.id.rl_feedback);
        assertEquals(FeedBackActivity.class.getName(), next(more));
        click(more, R.id.rl_version_information);
        assertEquals(VersionInfoActivity.class.getName(), next(more));

        SettingCenterActivity setting = start(SettingCenterActivity.class);
        click(setting, R.id.ll_suggestion_and_feedback_setting);
        assertEquals(FeedBackActivity.class.getName(), next(setting));
        click(setting, R.id.ll_version_information_setting);
        assertEquals(VersionInformationNewActivity.class.getName(), next(setting));
        click(setting, R.id.ll_instruction_copyright_setting);
        assertEquals(AgreementReleaseNotesActivity.class.getName(), next(setting));

        // Both static pages are started only to show they open without throwing.
        start(AboutUsActivity.class);
        start(AgreementReleaseNotesActivity.class);
    }
}
