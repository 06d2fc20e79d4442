/*
 * Exercises the treasure center. Balances and trade history load through the account-history
 * request, gift codes are redeemed against the server, and diamond recharges pass through the
 * recharge screen, the checkout counter and the WeChat pay callback screen. payFor30Diamonds
 * chains those screens and returns the callback intent. Each paying test first chooses the pay
 * outcome through WXAPIFactory, and the @After method sets it back to the unpaid outcome so that
 * one test's choice does not carry into the next. Balances are checked on the server and in
 * AppGlobals.currentUser.
 */
package com.velvevel.ixrivel.mvp.main.setting.moneycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.setting.CheckoutCounterActivity;
import com.velvevel.ixrivel.activity.setting.GiftActivity;
import com.velvevel.ixrivel.activity.setting.TreasureRechargeActivity;
import com.velvevel.ixrivel.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyCenterTest extends AppTestSupport {
    static final String ORDER = "/detector/api/submit/s/unifiedorder";
    static final String QUERY = "/detector/api/view/s/orderquery";

    @After
    public void unpaidAgain() {
        WXAPIFactory.setStandInPayResult(-2);
    }

    static String dialogText() {
        // Reads the text of the most recent common dialog. It serves both the recharge
        // confirmation and the pay result.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText().toString();
    }

    @Test
    public void showsBalancesAndHistoryAndRedeemsAGiftCardOnce() throws Exception {
        MainNewActivity main = openMeTab();
        main.findViewById(R.id.ll_userinfo_fragment_treasure_center_item).performClick();
        Intent intent = nextStarted(main);
        int before = server.requestCount("/detector/api/view/s/getaccounthistory");
        MoneyCenterActivity money = start(MoneyCenterActivity.class, intent);
        waitForRequest("/detector/api/view/s/getaccounthistory", before);
        assertEquals("100", textOf(money, R.id.tv_money_coin));
        assertEquals("10", textOf(money, R.id.tv_money_diamond));
        ListView list = (ListView) money.findViewById(R.id.lv_money_detail);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("任务奖励", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_trade_title)).getText().toString());

        click(money, R.id.btn_money_gift);
        GiftActivity gift = start(GiftActivity.class, nextStarted(money));
        click(gift, R.id.tv_head_right);
        // Confirming with no code entered only shows a toast.
        assertEquals("请输入礼品码", ShadowToast.getTextOfLatestToast());
        type(gift, R.id.et_gift_ticket, "YPGIFT2016");
        clickThenWait(gift, R.id.tv_head_right, "/detector/api/submit/gift");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Redeeming the code raises diamonds from 10 to 30 on the server, and the cached user
        // account follows.
        assertEquals("30", server.account("student01", "diamond"));
        assertEquals(30, (int) AppGlobals.currentUser.getUserinfo().getAccount().getDiamond());
        type(gift, R.id.et_gift_ticket, "YPGIFT2016");
        clickThenWait(gift, R.id.tv_head_right, "/detector/api/submit/gift");
        // The same code is refused the second time, and an unknown code is refused as well. The
        // balance stays at 30 after both.
        assertEquals("该礼品码已被使用", ShadowToast.getTextOfLatestToast());
        type(gift, R.id.et_gift_ticket, "NOSUCHCARD");
        clickThenWait(gift, R.id.tv_head_right, "/detector/api/submit/gift");
        assertEquals("礼品码无效", ShadowToast.getTextOfLatestToast());
        assertEquals("30", server.account("student01", "diamond"));
    }

    /** Recharge screen → confirm → checkout counter → WeChat pay; returns the pay callback started. */
    static Intent payFor30Diamonds() throws Exception {
        TreasureRechargeActivity recharge = start(TreasureRechargeActivity.class);
        click(recharge, R.id.iv_recharge_30);
        assertEquals("是否花费￥30购买30颗钻石？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        CheckoutCounterActivity checkout = start(CheckoutCounterActivity.class, nextStarted(recharge));
        // The price chosen on the recharge screen is carried to checkout. The order request then
        // sends money as 3000 for the ¥30 shown.
        assertEquals("￥30", textOf(checkout, R.id.tv_money_pay_method_counter));
        clickThenWait(checkout, R.id.rl_weixin_counter, ORDER);
        assertEquals("3000", server.lastRequest(ORDER).get("money"));
        Intent paid = nextStarted(checkout);
        assertEquals(WXPayEntryActivity.class.getName(), paid.getComponent().getClassName());
        return paid;
    }

    @Test
    public void unpaidRechargeLeavesTheBalance() throws Exception {
        loginWith("student01", "abc123");
        Intent callback = payFor30Diamonds();
        int queries = server.requestCount(QUERY);
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, callback);
        // An unpaid callback returns to checkout and finishes, with no order query and the
        // diamonds left at 10.
        assertEquals(CheckoutCounterActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
        assertTrue(entry.isFinishing());
        assertEquals(queries, server.requestCount(QUERY));
        assertEquals("10", server.account("student01", "diamond"));
    }

    @Test
    public void paidRechargeRaisesTheBalanceOnceAndAFailedOneDoesNot() throws Exception {
        loginWith("student01", "abc123");
        // Outcome 0 makes the callback query the order, which credits 30 diamonds: 10 becomes 40.
        WXAPIFactory.setStandInPayResult(0);
        Intent callback = payFor30Diamonds();
        int queries = server.requestCount(QUERY);
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, callback);
        waitForRequest(QUERY, queries);
        assertEquals("恭喜您！支付成功", dialogText());
        assertEquals("40", server.account("student01", "diamond"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        assertEquals(MoneyCenterActivity.class.getName(), nextStarted(entry).getComponent().getClassName());

        // the same order asked again is not credited twice
        start(WXPayEntryActivity.class, callback);
        // A second query is made for the same order, yet the balance on the server stays at 40.
        waitForRequest(QUERY, queries + 1);
        assertEquals("40", server.account("student01", "diamond"));

        // Outcome -1 gives a failed payment. A fresh order is still queried, but the dialog
        // reports failure and the balance stays at 40.
        WXAPIFactory.setStandInPayResult(-1);
        callback = payFor30Diamonds();
        start(WXPayEntryActivity.class, callback);
        waitForRequest(QUERY, queries + 2);
        assertEquals("支付失败", dialogText());
        assertEquals("40", server.account("student01", "diamond"));
    }
}
