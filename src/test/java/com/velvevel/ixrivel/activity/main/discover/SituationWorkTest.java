/*
 * These tests cover the homework screens against a test server: the homework list, answering
 * questions one at a time and handing them in, the marked detail with its answer card,
 * per-question records, and evaluation homework grouped by point. openList starts the list and
 * moves the clock on so it sends its request, and open does the same for screens that request on
 * creation. choose clicks an option and then idles the looper. The submitted answers are checked
 * as the string the server receives, and the detail card colours against the app's color
 * resources.
 */
package com.velvevel.ixrivel.activity.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The homework screens (nothing in the tree opens them): list, answering, marked details and records. */
@RunWith(RobolectricTestRunner.class)
public class SituationWorkTest extends AppTestSupport {
    /**
     * These are the server paths that the tests count and wait on, one for each screen's request.
     */
    static final String LIST = "/detector/api/view/s/appgetpaperhomework";
    static final String PAPER = "/detector/api/view/s/appgetpaperhomeworkinfo";
    static final String SUBMIT = "/detector/api/submit/s/submitpaperanswer";
    static final String DETAIL = "/detector/api/view/s/appgetoverpaperhomeworkinfo";
    static final String RECORD = "/detector/api/view/s/appgetquestionanalysis";

    /** The homework list as Android starts it; it asks for the list a second after it shows. */
    private static SituationWorkActivity openList() throws Exception {
        int before = server.requestCount(LIST);
        SituationWorkActivity list = start(SituationWorkActivity.class);
        // Without moving the clock on, no request would reach the server, and the wait below could
        // not see one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRequest(LIST, before);
        return list;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent, String path) throws Exception {
        int before = server.requestCount(path);
        T activity = start(type, intent);
        waitForRequest(path, before);
        return activity;
    }

    private static View homework(SituationWorkActivity list, String name) {
        // row is the shared helper, given the homework RecyclerView and the homework name.
        return row((RecyclerView) list.findViewById(R.id.rv_situation_work), name);
    }

    private static void choose(Activity paper, int option) {
        paper.findViewById(option).performClick();
        // Idling after the click runs the work the screen posts when an option is picked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeworkIsAnsweredHandedInAndItsMarkedAnswersLookedAt() throws Exception {
        loginWith("student01", "abc123");
        SituationWorkActivity list = openList();
        // Before any subject is chosen, the list asks with subject id 0.
        assertEquals("0", server.lastRequest(LIST).get("subjectid"));
        View row = homework(list, "第一章 有理数 周测");
        assertEquals("来自:王老师 / 共3道题", text(row, R.id.tv_item_situation_work_from));
        assertEquals("答题", text(row, R.id.tv_item_situation_work_answer));
        row.findViewById(R.id.tv_item_situation_work_answer).performClick();
        Intent answer = nextStarted(list);
        // The answer button passes the homework id as the long extra workId.
        assertEquals(9001, answer.getLongExtra("workId", 0));

        SituationWorkAnswerAcitivty paper = open(SituationWorkAnswerAcitivty.class, answer, PAPER);
        assertEquals("/3", textOf(paper, R.id.tv_situation_work_answer_total));
        choose(paper, R.id.cb_test_a);
        click(paper, R.id.tv_situation_work_answer_next);
        choose(paper, R.id.cb_test_b);
        click(paper, R.id.tv_situation_work_answer_next);
        // On the last of the three questions, the next button's text changes to the hand-in label.
        assertEquals("交卷", textOf(paper, R.id.tv_situation_work_answer_next));
        choose(paper, R.id.cb_test_a);
        choose(paper, R.id.cb_test_c);
        click(paper, R.id.tv_situation_work_answer_next);
        // After the last question the answer card is shown, and it counts three questions.
        assertEquals(View.VISIBLE, paper.findViewById(R.id.sv_situation_work_answer_subimt).getVisibility());
        assertEquals("答题卡（3）", textOf(paper, R.id.tv_situation_work_answer_subimt_total));
        click(paper, R.id.tv_situation_work_answer_submit_submit);
        // The count is read before the dialog is confirmed, because the hand-in request only
        // follows the confirmation.
        int before = server.requestCount(SUBMIT);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        waitForRequest(SUBMIT, before);
        // Each answer is sent as question id, "@", and the chosen option ids, ended by ";".
        // Multiple options are joined by commas. Here options a, b and then a with c give 8011,
        // 8022 and 8031,8033.
        assertEquals("801@8011;802@8022;803@8031,8033;", server.lastRequest(SUBMIT).get("answers"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paper.isFinishing());

        // all right and nothing to mark by hand: among the results, marked
        list = openList();
        // The results tab lists homework that has been marked.
        click(list, R.id.raido_situation_work_right);
        row = homework(list, "第一章 有理数 周测");
        // The rate shows one decimal and a line break before its label.
        assertEquals("100.0%\n正确率", text(row, R.id.tv_item_situation_work_right));
        row.performClick();
        Intent details = nextStarted(list);
        assertEquals(SituationWorkDetailActivity.class.getName(), details.getComponent().getClassName());
        SituationWorkDetailActivity detail = open(SituationWorkDetailActivity.class, details, DETAIL);
        assertEquals("3", textOf(detail, R.id.tv_situation_work_detail_number));
        assertEquals("正确率100%,班级正确率0%", textOf(detail, R.id.tv_situation_work_detail_detail));

        // a question of the answer card opens its own record
        RecyclerView card = detail.findViewById(R.id.rv_situation_work_detail_choice);
        // A RecyclerView creates no rows until it is measured and laid out, so viewWithText would
        // find nothing without these two calls.
        card.measure(0, 0);
        card.layout(0, 0, 1080, 600);
        viewWithText(card, "2").performClick();
        Intent record = nextStarted(detail);
        // The question id travels as a string extra.
        assertEquals("802", record.getStringExtra("questionid"));
        SituationRecodeActivity one = open(SituationRecodeActivity.class, record, RECORD);
        assertEquals("802", server.lastRequest(RECORD).get("questionid"));
        // Opened from one question, the record screen holds a single entry.
        assertEquals("/1", textOf(one, R.id.tv_situation_recode_total));
        assertEquals("正确", textOf(one, R.id.tv_situation_recode_statue));
    }

    private static int colorOf(View cell) {
        // The cell's background must be a GradientDrawable. Its fill colour is read from the
        // default state of its color list.
        return ((android.graphics.drawable.GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void unansweredQuestionsAreHandedInEmptyAndWrongAnswersReviewedOneByOne() throws Exception {
        loginWith("student01", "abc123");
        SituationWorkActivity list = openList();
        homework(list, "有理数 单元自测").findViewById(R.id.tv_item_situation_work_answer).performClick();
        SituationWorkAnswerAcitivty paper = open(SituationWorkAnswerAcitivty.class, nextStarted(list), PAPER);
        // The first question is skipped with no option chosen.
        click(paper, R.id.tv_situation_work_answer_next);
        choose(paper, R.id.cb_test_b);
        click(paper, R.id.tv_situation_work_answer_next);
        click(paper, R.id.tv_situation_work_answer_next);
        click(paper, R.id.tv_situation_work_answer_submit_submit);
        int before = server.requestCount(SUBMIT);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        waitForRequest(SUBMIT, before);
        // The skipped question 804 is sent with a space as its answer. The third question, passed
        // with next, does not appear in the string at all.
        assertEquals("804@ ;805@8052;", server.lastRequest(SUBMIT).get("answers"));
        // a subjective question waits for the teacher's marking
        assertEquals("已提交", text(homework(openList(), "有理数 单元自测"), R.id.tv_item_situation_work_answer));

        // a marked paper: one right, one wrong, one half right
        list = openList();
        click(list, R.id.raido_situation_work_right);
        homework(list, "第二章 整式的加减 月测").performClick();
        SituationWorkDetailActivity detail = open(SituationWorkDetailActivity.class, nextStarted(list), DETAIL);
        assertEquals("/3题", textOf(detail, R.id.tv_situation_work_detail_total));
        // One right answer out of three gives 33%.
        assertEquals("正确率33%,班级正确率68%", textOf(detail, R.id.tv_situation_work_detail_detail));
        // Both cards are laid out so that their number cells exist before the colours are read.
        for (int id : new int[] {R.id.rv_situation_work_detail_choice, R.id.rv_situation_work_detail_answer}) {
            detail.findViewById(id).measure(0, 0);
            detail.findViewById(id).layout(0, 0, 1080, 600);
        }
        // Cells are found by their question numbers. Numbers 1 and 2 are in the choice card, and 3
        // is in the answer card.
        assertEquals(color(R.color.situation_unit_state_right), colorOf(viewWithText(detail.findViewById(R.id.rv_situation_work_detail_choice), "1")));
        assertEquals(color(R.color.situation_unit_state_wrong), colorOf(viewWithText(detail.findViewById(R.id.rv_situation_work_detail_choice), "2")));
        assertEquals(color(R.color.situation_unit_state_different), colorOf(viewWithText(detail.findViewById(R.id.rv_situation_work_detail_answer), "3")));

        // The left button opens the records of wrongly answered questions, which is sent to the
        // server as error=true.
        click(detail, R.id.tv_situation_work_detail_button_left);
        SituationRecodeActivity wrong = open(SituationRecodeActivity.class, nextStarted(detail), RECORD);
        assertEquals("true", server.lastRequest(RECORD).get("error"));
        // Two records are listed: the wrong question and the half-right one.
        assertEquals("/2", textOf(wrong, R.id.tv_situation_recode_total));
        assertEquals("错误", textOf(wrong, R.id.tv_situation_recode_statue));
        click(wrong, R.id.tv_situation_work_recode_next);
        assertEquals("半对", textOf(wrong, R.id.tv_situation_recode_statue));
        click(wrong, R.id.tv_situation_work_recode_next);
        // Moving past the last record only shows a toast.
        assertEquals("这是最后一道题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationHomeworkListsTheTasksOfPointsOfTheSubjectPicked() throws Exception {
        loginWith("student01", "abc123");
        // The evaluation screen waits for a subject to be picked before it asks for homework.
        EvaluationWorkActivity work = start(EvaluationWorkActivity.class);
        click(work, R.id.tv_head_right);
        int before = server.requestCount("/detector/api/view/s/gethomework");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.radio_popup_select_subject_math).performClick();
        waitForRequest("/detector/api/view/s/gethomework", before);
        // Math is sent as subject id 1.
        assertEquals("1", server.lastRequest("/detector/api/view/s/gethomework").get("subjectid"));

        android.widget.ExpandableListView list = work.findViewById(R.id.expandable_listview_exaluation_work);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The group and child views are taken straight from the adapter, so no layout of the list
        // is needed.
        View group = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("有理数的加减法 小任务", text(group, R.id.tv_item_learn_record_exercise_group_name));
        assertEquals("(2)", text(group, R.id.tv_item_learn_record_exercise_group_count));
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        android.widget.GridView points = child.findViewById(R.id.gv_item_learn_record_exercise_child);
        // Cell 1 is the second point of the first task.
        assertNotNull(viewWithText(points.getAdapter().getView(1, null, points), "有理数的减法"));
        // The click is made at position 1 with id 1, and no view is passed.
        points.performItemClick(null, 1, 1);
        Intent record = nextStarted(work);
        assertEquals(PointLearnRecordActivity.class.getName(), record.getComponent().getClassName());
        // The point id is passed as an int extra.
        assertEquals(1010104, record.getIntExtra("pointid", 0));
    }
}
