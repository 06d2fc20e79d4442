/*
 * Opens the older app's person and setting screens after a login and checks their views, the
 * requests they send, and what the shared `server` stores. Helpers read the newest dialog, confirm
 * it and idle the main looper, and start a screen, then wait for a request counted from before the
 * start. Each test follows a screen's path in order: an action, its dialog, the request it causes,
 * and the screen it starts or the account value the server ends with. Screens that need no request
 * are started directly and checked by their header, title or rows.
 */
package com.ixrivel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixrivel.android.activity.main.ChangeNickNameActivity;
import com.ixrivel.android.activity.main.ChangeUserNameActivity;
import com.ixrivel.android.activity.main.PersonAccountSettingActivity;
import com.ixrivel.android.activity.main.PersonSettingActivity;
import com.ixrivel.android.activity.main.PsersonBasicInfoActivity;
import com.ixrivel.android.activity.main.SetNewPassWordActivity;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.LoginPageActivity;
import com.velvevel.ixrivel.activity.setting.WebRechargeActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AboutUsActivity;
import com.velvevel.ixrivel.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/**
 * The older app's person and setting screens against the stand-in: settings, feedback, recharge,
 * bills, messages and relations.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderSettingTest extends AppTestSupport {

    /**
     * The newest dialog's decor view, so a text search covers the whole dialog window.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Confirms the newest dialog and idles, so the request or screen it triggers is issued before
     * the caller checks it.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a screen with no extras and waits for the given request, whose count is read before
     * the start so an earlier request is not mistaken for it.
     */
    private static <T extends Activity> T startAndWait(Class<T> type, String path) throws Exception {
        int before = server.requestCount(path);
        T activity = start(type);
        waitForRequest(path, before);
        return activity;
    }

    @Test
    public void settingsCheckTheVersionOpenTheirScreensAndLogOut() throws Exception {
        loginWith("student01", "abc123");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("设置", textOf(settings, R.id.tv_head_context));
        // The older settings layout has no left menu rows.
        assertNull(settings.findViewById(R.id.ll_leftmenu_row1));
        clickThenWait(settings, R.id.rl_check_update, "/detector/api/view/checkupdate");
        // The update check shows the current version in a dialog, which is then dismissed.
        assertNotNull(viewWithText(dialogView(), "当前版本:V4.3.5"));
        confirmDialog();

        // The two arrays are paired by position, so a row and the screen it opens must stay at the
        // same index and the arrays must stay the same length.
        int[] rows = {R.id.rl_setting_center_feedback, R.id.rl_ixrivel_use_manual, R.id.rl_about_us_title, R.id.rl_agreement_copyright};
        Class<?>[] screens = {FeedBackActivitty.class, UserHandBookActivity.class, AboutUsActivity.class,
                UseAgreementCopyrightStatementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(settings).getComponent().getClassName());
        }

        click(settings, R.id.btn_log_out);
        confirmDialog();
        Intent login = nextStarted(settings);
        assertEquals(LoginPageActivity.class.getName(), login.getComponent().getClassName());
        // the app's screens are cleared, so Back on the login page leads back to none of them
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out removes the saved user name from preferences.
        assertNull(PrefsUtil.getString(settings, "youpuusername", null));
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        loginWith("student01", "abc123");
        FeedBackActivitty feedback = start(FeedBackActivitty.class);
        assertTrue(feedback.findViewById(R.id.btn_idea_send).isShown());
        click(feedback, R.id.btn_idea_send);
        // Sending with an empty field only shows a toast and keeps the page open.
        assertEquals("亲，输入的内容不能为空哦！！！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_feedback, "视频再多一些");
        clickThenWait(feedback, R.id.btn_idea_send, "/detector/api/submit/feedback");
        // The typed text reaches the server, which keeps it as the student's feedback, and the
        // page then finishes.
        assertEquals("视频再多一些", server.account("student01", "feedback"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aRechargeOrdersDiamondsOnThePaymentPageAndStaysUnpaid() throws Exception {
        loginWith("student01", "abc123");
        RechargeActivity recharge = start(RechargeActivity.class);
        assertEquals("10", textOf(recharge, R.id.tv_user_diamond_number));
        click(recharge, R.id.iv_recharge_one_two_zero);
        // Picking the 120-diamond item asks to confirm a price of ￥118.
        assertNotNull(viewWithText(dialogView(), "是否花费￥118购买120颗钻石？"));
        int before = server.requestCount("/detector/api/order/creatOrder");
        confirmDialog();
        waitForRequest("/detector/api/order/creatOrder", before);

        Intent pay = nextStarted(recharge);
        assertEquals(WebRechargeActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("charge_url");
        // The payment page address must start with the prefix asserted here, and its data
        // parameter is URL-encoded JSON.
        assertTrue(url.startsWith("http://pay.study-app.example/web/order.jsp?channel=app&data="));
        // Decoding the address shows the order's total fee as 118, the price the dialog offered.
        assertTrue(URLDecoder.decode(url, "UTF-8").contains("\"total_fee\":118"));

        WebRechargeActivity page = start(WebRechargeActivity.class, pay);
        // The payment page sets result 250 as soon as it starts.
        assertEquals(250, shadowOf(page).getResultCode());
        // The result is handed back by hand; the recharge screen then shows a note that the
        // recharge takes some minutes and shows no success toast.
        shadowOf(recharge).receiveResult(pay, 250, null);
        assertNotNull(viewWithText(dialogView(), "本次充值会在3~5分钟内完成"));
        assertFalse("充值成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was paid, so the server's diamonds stay at 10.
        assertEquals("10", server.account("student01", "diamond"));
    }

    @Test
    public void eachBillShowsTheIconOfItsOwnMoney() throws Exception {
        loginWith("student01", "abc123");
        MyBillActivity bills = startAndWait(MyBillActivity.class, "/detector/api/view/s/getaccounthistory");
        ListView list = (ListView) bills.findViewById(R.id.lv_my_bill);
        assertEquals(2, list.getAdapter().getCount());
        View diamonds = list.getAdapter().getView(0, null, list);
        View coins = list.getAdapter().getView(1, null, list);
        // Diamond amounts are shown with a sign, here +10.
        assertEquals("+10", ((android.widget.TextView) diamonds.findViewById(R.id.tv_expenditure_diamond_number)).getText().toString());
        assertEquals(R.drawable.my_bill_diamond, shadowOf(((ImageView) diamonds.findViewById(R.id.iv_account_money)).getDrawable()).getCreatedFromResId());
        // The icon follows each row's kind of money: diamonds for the first row, gold coins for
        // the second.
        assertEquals(R.drawable.user_gold_coin_icon, shadowOf(((ImageView) coins.findViewById(R.id.iv_account_money)).getDrawable()).getCreatedFromResId());
        assertNotNull(viewWithText(coins, "注册奖励"));
    }

    @Test
    public void messagesListNoticesAndParentRequestsAndRelationsTheParents() throws Exception {
        loginWith("student01", "abc123");
        UserMessageActivity messages = startAndWait(UserMessageActivity.class, "/detector/api/view/s/getmessages");
        ListView list = (ListView) messages.findViewById(R.id.lv_user_message);
        assertEquals(2, list.getAdapter().getCount());
        View notice = list.getAdapter().getView(0, null, list);
        assertNotNull(viewWithText(notice, "有谱"));
        assertNotNull(viewWithText(notice, "有谱新版上线，欢迎体验知识图谱与复习星图"));
        // A notice has nothing to accept, so its accept button is invisible.
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.tv_agreement).getVisibility());
        // the notice's row, reused for the request, offers the request's accept button
        View request = list.getAdapter().getView(1, notice, list);
        assertNotNull(viewWithText(request, "请求与你建立关联"));
        assertEquals(View.VISIBLE, request.findViewById(R.id.tv_agreement).getVisibility());

        RelationshipManagementActivity relations = startAndWait(RelationshipManagementActivity.class, "/detector/api/view/s/getparents");
        ListView parents = (ListView) relations.findViewById(R.id.lv_relationship_management);
        assertEquals(1, parents.getAdapter().getCount());
        assertNotNull(viewWithText(parents.getAdapter().getView(0, null, parents), "parent01"));
        click(relations, R.id.rl_already_binding_regulation_account);
        // Clicking the bound accounts row hides the parents list.
        assertEquals(View.GONE, parents.getVisibility());
    }

    @Test
    public void theProfileAndRelationFormsStartFromTheirIntents() throws Exception {
        loginWith("student01", "abc123");
        // Each form starts without extras and is checked by its header text.
        assertEquals("昵称", textOf(start(ChangeNickNameActivity.class), R.id.tv_head_context));
        assertEquals("设置用户名", textOf(start(ChangeUserNameActivity.class), R.id.tv_head_context));
        assertEquals("设置密码", textOf(start(SetNewPassWordActivity.class), R.id.tv_head_context));
        // This screen's heading is checked through the activity title rather than a header view.
        assertEquals("账号设置", start(PersonAccountSettingActivity.class).getTitle().toString());
        assertNotNull(start(PersonSettingActivity.class).findViewById(R.id.rl_setting_my_pay_bills));
        assertNotNull(start(PsersonBasicInfoActivity.class).findViewById(R.id.rl_basic_information_user_bound_account));
        AddRelationActivity add = start(AddRelationActivity.class);
        assertEquals("添加关系", textOf(add, R.id.tv_head_context));
        assertTrue(add.findViewById(R.id.btn_search).isShown());
        // The add relation form shows its search button and has no tab row.
        assertNull(add.findViewById(R.id.ll_relation_tab));
    }
}
