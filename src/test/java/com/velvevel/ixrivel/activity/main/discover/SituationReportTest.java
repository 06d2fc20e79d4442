/*
 * These tests cover the learning-report screens: the list by month and pay state, the choice of
 * report web page by type and homework, the help screen with its price and pay history, and paying
 * through the checkout and the WeChat pay callback. openReports reaches the list through the
 * discover tile. buyTheYear walks from help to checkout to the pay callback intent. The pay result
 * set on WXAPIFactory before buyTheYear decides whether the callback reports success or failure.
 * The @After method puts it back to -2, so a value set by one test does not carry into the next.
 * Each path constant is both the request counted and the request waited on.
 */
package com.velvevel.ixrivel.activity.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.ixrivel.activity.setting.CheckoutCounterActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SituationReportTest extends AppTestSupport {
    /**
     * The list started directly is waited on through MONTHS, while openReports waits on LIST.
     */
    static final String MONTHS = "/detector/api/view/v4/hasLearningReportMonthAndPayStatus";
    static final String LIST = "/detector/api/view/v4/filterLearningReport";
    static final String HISTORY = "/detector/api/view/buyreporthistory";
    static final String ORDER = "/detector/api/view/reportorderquery";
    static final String RAISE = "/detector/api/view/v4/reportToRaiseTask";

    private static SituationReportAcitivity openReports() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(LIST);
        // tapDiscoverTile returns the activity whose next started intent opens the report list.
        // That intent is then started here.
        Intent next = nextStarted(tapDiscoverTile("学情报告"));
        SituationReportAcitivity reports = start(SituationReportAcitivity.class, next);
        waitForRequest(LIST, before);
        return reports;
    }

    @Test
    public void unpaidReportsListByMonthAndOpenTheirPage() throws Exception {
        SituationReportAcitivity reports = openReports();
        // The pay state label shows unpaid for this account before any purchase.
        assertEquals("状态：未缴费", ((TextView) reports.findViewById(R.id.tv_situation_report_statue)).getText().toString());
        View list = reports.findViewById(R.id.rv_situation_report_situation_list);
        assertNotNull(viewWithText(list, "第一章 有理数 月测学情报告(64分)"));
        assertNotNull(viewWithText(list, "第二章 整式的加减 周测学情报告(78分)"));
        // unpaid: no raise-score task is offered
        assertEquals(View.GONE, rowOf(list, "第一章").findViewById(R.id.tv_item_situation_work_list_text_btn).getVisibility());

        // the months come newest first and are shown oldest first; picking one filters the list
        View months = reports.findViewById(R.id.rv_situation_report_month);
        int before = server.requestCount(LIST);
        // Clicking a month makes the list ask for that month's reports again.
        viewWithText(months, "12月").performClick();
        waitForRequest(LIST, before);
        // The month goes to the server as year and month joined by a hyphen.
        assertEquals("2026-12", server.lastRequest(LIST).get("month"));
        // The list view is looked up again after the reload.
        list = reports.findViewById(R.id.rv_situation_report_situation_list);
        assertNull(viewWithText(list, "第一章 有理数"));

        // The check button sits inside the row, so rowOf finds the row and the button is looked up
        // within it.
        rowOf(list, "第二章").findViewById(R.id.tv_item_situation_work_list_check).performClick();
        Intent view = nextStarted(reports);
        assertEquals(SituationReportViewAcitivity.class.getName(), view.getComponent().getClassName());
        assertEquals(7002, view.getLongExtra("id", 0));
        // For a report opened from this list, homeworkId is -1.
        assertEquals(-1, view.getLongExtra("homeworkId", 0));
    }

    @Test
    public void reportPageIsChosenByTypeAndHomework() throws Exception {
        loginWith("student01", "abc123");
        // a homework given through the AI classroom opens on the AI host
        Intent intent = new Intent().putExtra("id", 7001L).putExtra("homeworkId", 9000L).putExtra("type", 2).putExtra("reportType", 1);
        // With a homework id given, the page asks the server whether the student is an AI student
        // before it loads a URL.
        int before = server.requestCount("/detector/api/view/v1/ai/isAIStudent");
        // setClass gives the intent its component, because it was built without a context.
        SituationReportViewAcitivity page = start(SituationReportViewAcitivity.class, intent.setClass(reportContext(), SituationReportViewAcitivity.class));
        waitForRequest("/detector/api/view/v1/ai/isAIStudent", before);
        assertEquals(AppConstants.aiBaseUrl + "/report/studentReport_new.html?id=7001", lastUrl(page));

        // A different homework id, with no reportType, gets the answer that leads to the plain web
        // host.
        intent = new Intent(reportContext(), SituationReportViewAcitivity.class).putExtra("id", 7001L).putExtra("homeworkId", 9001L).putExtra("type", 2);
        before = server.requestCount("/detector/api/view/v1/ai/isAIStudent");
        page = start(SituationReportViewAcitivity.class, intent);
        waitForRequest("/detector/api/view/v1/ai/isAIStudent", before);
        assertEquals(AppConstants.webBaseUrl + "/report/studentReport_new.html?id=7001", lastUrl(page));

        // no homework: no question to the server; a semester report (6) of type 4
        page = start(SituationReportViewAcitivity.class, new Intent(reportContext(), SituationReportViewAcitivity.class)
                .putExtra("id", 7002L).putExtra("type", 4).putExtra("reportType", 6));
        // Report type 6 with type 4 loads a different page name from the two cases above.
        assertEquals(AppConstants.webBaseUrl + "/report/student_Report.html?id=7002", lastUrl(page));
    }

    @Test
    public void unpaidStudentIsOfferedTheYearAndTheCheckoutStaysUnpaid() throws Exception {
        SituationReportAcitivity reports = openReports();
        // The help link hands on the list's pay state text as the payInfo extra.
        click(reports, R.id.tv_situation_report_help);
        Intent next = nextStarted(reports);
        assertEquals("状态：未缴费", next.getCharSequenceExtra("payInfo").toString());

        int before = server.requestCount(HISTORY);
        SituationReportHelpAcitivity help = start(SituationReportHelpAcitivity.class, next);
        waitForRequest(HISTORY, before);
        assertEquals("状态：未缴费", ((TextView) help.findViewById(R.id.tv_situation_report_help_statue)).getText().toString());
        assertEquals(View.VISIBLE, help.findViewById(R.id.rl_situation_report_help_money).getVisibility());
        // The price text carries two trailing spaces, so the comparison includes them.
        assertEquals("19  ", ((TextView) help.findViewById(R.id.tv_situation_report_help_money)).getText().toString());
        assertNotNull(viewWithText(help.findViewById(R.id.rv_situation_report_help_history), "支付时间"));

        click(help, R.id.tv_situation_report_help_buy);
        Intent pay = nextStarted(help);
        assertEquals(CheckoutCounterActivity.class.getName(), pay.getComponent().getClassName());
        // The checkout intent carries amount 19, commodity number 6 and type 2. The price label on
        // the checkout then shows 19 with a currency sign.
        assertEquals(19, pay.getIntExtra(CheckoutCounterActivity.PAYMENT_AMOUNT, 0));
        assertEquals(6, pay.getIntExtra(CheckoutCounterActivity.CommodityNum, 0));
        assertEquals(2, pay.getIntExtra("type", 0));
        CheckoutCounterActivity checkout = start(CheckoutCounterActivity.class, pay);
        assertEquals("￥19", ((TextView) checkout.findViewById(R.id.tv_money_pay_method_counter)).getText().toString());

        // back on the help screen the state is asked again: still unpaid
        before = server.requestCount(HISTORY);
        // Starting help again with the same intent makes it ask for the pay history again.
        help = start(SituationReportHelpAcitivity.class, next);
        waitForRequest(HISTORY, before);
        assertEquals(View.VISIBLE, help.findViewById(R.id.rl_situation_report_help_money).getVisibility());
    }

    /** Buys the year of reports from the help screen with the stand-in WeChat pay; returns its pay callback. */
    private static Intent buyTheYear(SituationReportAcitivity reports) throws Exception {
        // The help link, history request and buy button repeat the unpaid-path steps, so each test
        // that pays starts from the same help screen.
        click(reports, R.id.tv_situation_report_help);
        Intent next = nextStarted(reports);
        int before = server.requestCount(HISTORY);
        SituationReportHelpAcitivity help = start(SituationReportHelpAcitivity.class, next);
        waitForRequest(HISTORY, before);
        click(help, R.id.tv_situation_report_help_buy);
        CheckoutCounterActivity checkout = start(CheckoutCounterActivity.class, nextStarted(help));
        // Choosing the WeChat row places an order through unifiedorder, and the test waits for
        // that request before reading what checkout launched.
        clickThenWait(checkout, R.id.rl_weixin_counter, "/detector/api/submit/s/unifiedorder");
        // The intent the checkout launched is the one the tests start as WXPayEntryActivity.
        return nextStarted(checkout);
    }

    private static String dialogText() {
        // This reads the content text of the latest dialog, which must use the common dialog
        // layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText().toString();
    }

    @After
    public void unpaidAgain() {
        WXAPIFactory.setStandInPayResult(-2);
    }

    @Test
    public void aPaidYearOpensTheReportsAndTheirRaiseScoreTask() throws Exception {
        SituationReportAcitivity reports = openReports();
        // The result is set before buyTheYear, so the callback it returns reflects a successful
        // payment.
        WXAPIFactory.setStandInPayResult(0);
        Intent paid = buyTheYear(reports);
        int before = server.requestCount(ORDER);
        // The pay entry screen asks for the order state, and its dialog shows the outcome.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, paid);
        waitForRequest(ORDER, before);
        assertEquals("恭喜您！支付成功", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        // Confirming the success dialog opens the help screen, which then reports the paid state.
        Intent back = nextStarted(entry);
        assertEquals(SituationReportHelpAcitivity.class.getName(), back.getComponent().getClassName());

        before = server.requestCount(HISTORY);
        SituationReportHelpAcitivity help = start(SituationReportHelpAcitivity.class, back);
        waitForRequest(HISTORY, before);
        assertEquals("状态：已缴费", ((TextView) help.findViewById(R.id.tv_situation_report_help_statue)).getText().toString());
        // Once paid, the price row is hidden.
        assertEquals(View.GONE, help.findViewById(R.id.rl_situation_report_help_money).getVisibility());
        assertNotNull(viewWithText(help.findViewById(R.id.rv_situation_report_help_history), "支付成功"));

        before = server.requestCount(MONTHS);
        // Started directly, the list asks for the months and pay state first.
        reports = start(SituationReportAcitivity.class, new Intent(reportContext(), SituationReportAcitivity.class));
        waitForRequest(MONTHS, before);
        assertEquals("状态：已缴费", ((TextView) reports.findViewById(R.id.tv_situation_report_statue)).getText().toString());
        // the month's reports, listed once the paid state is known, offer their raise-score task
        before = server.requestCount(LIST);
        // The reports are listed again after the paid state is known, so that the raise-score
        // button is shown.
        viewWithText(reports.findViewById(R.id.rv_situation_report_month), "11月").performClick();
        waitForRequest(LIST, before);
        View task = rowOf(reports.findViewById(R.id.rv_situation_report_situation_list), "第一章").findViewById(R.id.tv_item_situation_work_list_text_btn);
        assertEquals(View.VISIBLE, task.getVisibility());
        before = server.requestCount(RAISE);
        task.performClick();
        // Clicking the task asks the server about the raise-score task before opening the task
        // screen.
        waitForRequest(RAISE, before);
        Intent improve = nextStarted(reports);
        assertEquals(ImproveScoresTasksActivity.class.getName(), improve.getComponent().getClassName());
        // The task screen gets id 7002, which is the id carried in the taskid extra.
        assertEquals(7002, improve.getLongExtra("taskid", 0));
        before = server.requestCount("/detector/api/view/v4/getRaisetaskInfo");
        ImproveScoresTasksActivity older = start(ImproveScoresTasksActivity.class, improve);
        waitForRequest("/detector/api/view/v4/getRaisetaskInfo", before);
        assertEquals("有理数 提分任务", textOf(older, R.id.tv_improves_scores_tasks_name));
        // The question count text starts with two spaces, which the comparison keeps.
        assertEquals("  你共有1个问题知识点", textOf(older, R.id.tv_improves_scores_tasks_item2_question));
        assertEquals("64.0分", textOf(older, R.id.tv_improves_scores_tasks_score_number));
        assertEquals("C", textOf(older, R.id.tv_improves_scores_tasks_evaluate_number));
    }

    @Test
    public void aFailedPaymentLeavesTheReportsLocked() throws Exception {
        SituationReportAcitivity reports = openReports();
        // -1 makes the callback report a failure.
        WXAPIFactory.setStandInPayResult(-1);
        Intent failed = buyTheYear(reports);
        int before = server.requestCount(ORDER);
        start(WXPayEntryActivity.class, failed);
        waitForRequest(ORDER, before);
        assertEquals("支付失败", dialogText());
        before = server.requestCount(MONTHS);
        reports = start(SituationReportAcitivity.class, new Intent(reportContext(), SituationReportAcitivity.class));
        waitForRequest(MONTHS, before);
        // After the failed payment the list still shows unpaid.
        assertEquals("状态：未缴费", ((TextView) reports.findViewById(R.id.tv_situation_report_statue)).getText().toString());
    }

    /** The row of a list that shows the text. */
    static View rowOf(View list, String text) {
        // Only direct children of the list are searched. In a RecyclerView these are just the rows
        // laid out so far, and null is returned when none holds the text.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (viewWithText(group.getChildAt(i), text) != null) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    private static android.content.Context reportContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static String lastUrl(SituationReportViewAcitivity page) {
        // The shadow WebView gives the last URL passed to loadUrl, so the page's choice of host
        // can be checked without loading it.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webView_base_webview)).getLastLoadedUrl();
    }
}
