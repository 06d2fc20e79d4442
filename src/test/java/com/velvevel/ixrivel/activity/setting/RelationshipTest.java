/*
 * Tests the student's links to parents and classes on the Me tab, the relationship list, search,
 * parent and class detail screens, all against the shared test server. Most steps read the request
 * count for a path, act, and then wait for a request past that count. Confirming or ignoring a
 * request, and dissolving a parent, reload the parent list after a delay on the main looper, so
 * the tests advance that clock with idle before waiting. Server-side effects are checked through
 * server.account, which reads a stored field of an account as a string.
 */
package com.velvevel.ixrivel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.bean.ClassBean;
import com.velvevel.ixrivel.util.GsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RelationshipTest extends AppTestSupport {
    /**
     * List of parents and pending requests. Several screens fetch it again after a change.
     */
    static final String PARENTS = "/detector/api/view/s/v3/getparentlist";
    /**
     * Answers a parent's request. Its "parameter" is "1" to confirm and "0" to ignore.
     */
    static final String REPLY = "/detector/api/submit/s/replymessage";

    /** The texts of one row of a list, joined. */
    static String row(ListView list, int position, int... ids) {
        // A null convertView makes the adapter build a fresh row, so the row can be read even when
        // the list is not laid out.
        View view = list.getAdapter().getView(position, null, list);
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // The first text has no separator in front of it. For example, two ids whose texts are
            // A and B give "A|B".
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) view.findViewById(id)).getText());
        }
        return sb.toString();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis, so work posted with that delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void contactParentConfirmsARequestFromTheMeTab() throws Exception {
        MainNewActivity main = openMeTab();
        // The Me tab shows a count of 1 pending parent request, and the first parent's name.
        assertEquals("1", textOf(main, R.id.tv_userinfo_fragment_contact_parent_remind));
        assertEquals("小明爸爸", textOf(main, R.id.tv_userinfo_fragment_contact_parent_content));
        int before = server.requestCount(PARENTS);
        main.findViewById(R.id.ll_userinfo_fragment_contact_parent_item).performClick();
        ContactParentActivity contact = start(ContactParentActivity.class, nextStarted(main));
        waitForRequest(PARENTS, before);
        ListView list = (ListView) contact.findViewById(R.id.lv_contact_parent);
        // The first row is the linked parent and the second is the pending request.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("昵称：小明爸爸|状态：已建立关联", row(list, 0, R.id.tv_item_contact_parent_nickname, R.id.tv_item_contact_parent_state));
        View request = list.getAdapter().getView(1, null, list);
        assertEquals("昵称：小明妈妈", ((TextView) request.findViewById(R.id.tv_item_contact_parent_nickname)).getText().toString());

        before = server.requestCount(REPLY);
        request.findViewById(R.id.btn_item_contact_parent_confirm).performClick();
        waitForRequest(REPLY, before);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.lastRequest(REPLY).get("parameter"));
        // Confirming adds the requester's id to the student's parents after 10002.
        assertEquals("10002,10004", server.account("student01", "parents"));
        before = server.requestCount(PARENTS);
        // The list is fetched again only once a second has passed, so the clock is moved forward
        // before waiting.
        idle(1000);
        waitForRequest(PARENTS, before);
        // Looked up again so the row is read after the reload.
        list = (ListView) contact.findViewById(R.id.lv_contact_parent);
        assertEquals("昵称：小明妈妈|状态：已建立关联", row(list, 1, R.id.tv_item_contact_parent_nickname, R.id.tv_item_contact_parent_state));

        // answered once: the same request again is refused
        before = server.requestCount(REPLY);
        // The old row view keeps its click handler, so it sends the same reply a second time.
        request.findViewById(R.id.btn_item_contact_parent_confirm).performClick();
        waitForRequest(REPLY, before);
        assertEquals("该消息已处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactClassListsTheClassesFromTheMeTab() throws Exception {
        MainNewActivity main = openMeTab();
        assertEquals("七年级(3)班", textOf(main, R.id.tv_userinfo_fragment_contact_class_content));
        int before = server.requestCount("/detector/api/view/s/usergroup/getstuclassinfo");
        main.findViewById(R.id.ll_userinfo_fragment_contact_class_item).performClick();
        ContactClassActivity contact = start(ContactClassActivity.class, nextStarted(main));
        // The request count was taken before the click, because the class screen asks for the list
        // as soon as it starts.
        waitForRequest("/detector/api/view/s/usergroup/getstuclassinfo", before);
        ListView list = (ListView) contact.findViewById(R.id.lv_contact_class);
        assertEquals("七年级(3)班|北京市朝阳区实验中学|状态：已加入", row(list, 0,
                R.id.tv_item_contact_class_class_name, R.id.tv_item_contact_class_school_name, R.id.tv_item_contact_class_state));
    }

    @Test
    public void relationshipListsParentsAndClassesAndIgnoresARequest() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(PARENTS);
        RelationshipActivity relation = start(RelationshipActivity.class);
        waitForRequest(PARENTS, before);
        ListView parents = (ListView) relation.findViewById(R.id.lv_parent_list);
        assertEquals("小明爸爸|parent01", row(parents, 0, R.id.tv_relationship_account, R.id.tv_relationship_description));
        ListView requests = (ListView) relation.findViewById(R.id.lv_parent_apply);
        // The request list is shown only while there is at least one pending request.
        assertEquals(View.VISIBLE, requests.getVisibility());
        assertEquals("小明妈妈|请求与你建立关联", row(requests, 0, R.id.tv_relationship_account, R.id.tv_relationship_description));
        ListView classes = (ListView) relation.findViewById(R.id.lv_class_list);
        assertEquals("七年级(3)班|北京市朝阳区实验中学", row(classes, 0, R.id.tv_class_name, R.id.tv_class_address));

        before = server.requestCount(REPLY);
        int loads = server.requestCount(PARENTS);
        // getChildAt uses the row the list laid out, the one whose button is wired to the adapter,
        // not a fresh view from row().
        requests.getChildAt(0).findViewById(R.id.btn_ignore).performClick();
        waitForRequest(REPLY, before);
        assertEquals("0", server.lastRequest(REPLY).get("parameter"));
        idle(1000);
        waitForRequest(PARENTS, loads);
        // After the reload there are no requests left, so the list is hidden and both server lists
        // show only the linked parent.
        assertEquals(View.GONE, requests.getVisibility());
        assertEquals("10002", server.account("student01", "parents"));
        assertEquals("", server.account("student01", "parentRequests"));
    }

    @Test
    public void addsAParentAndAClassBySearch() throws Exception {
        loginWith("student01", "abc123");
        RelationshipActivity relation = start(RelationshipActivity.class);
        click(relation, R.id.tv_head_right);
        AddRelationshipActivity add = start(AddRelationshipActivity.class, nextStarted(relation));

        type(add, R.id.et_parent_search, "nobody99");
        // Each search sends searchparents. An unknown name gives a toast instead of a result.
        clickThenWait(add, R.id.tv_head_right, "/detector/api/view/s/searchparents");
        assertEquals("未找到符合要求的监护人！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_parent_search, "parent01");
        clickThenWait(add, R.id.tv_head_right, "/detector/api/view/s/searchparents");
        assertEquals("小明爸爸", textOf(add, R.id.tv_search_nickname));
        clickThenWait(add, R.id.btn_apply, "/detector/api/submit/s/bindparent");
        // parent01 is already linked, so applying gives this toast and sends no application.
        assertEquals("你们已经建立了关联", ShadowToast.getTextOfLatestToast());
        click(add, R.id.rl_head_left_image);
        type(add, R.id.et_parent_search, "parent02");
        clickThenWait(add, R.id.tv_head_right, "/detector/api/view/s/searchparents");
        assertEquals("小明妈妈", textOf(add, R.id.tv_search_nickname));
        clickThenWait(add, R.id.btn_apply, "/detector/api/submit/s/bindparent");
        assertEquals("消息已发送，请等待对方回复！", ShadowToast.getTextOfLatestToast());
        // The application to 10004 is stored as pending, and the screen finishes after it is sent.
        assertEquals("10004", server.account("student01", "parentApplications"));
        assertTrue(add.isFinishing());

        // The "tab" extra opens the screen on its class search instead of the parent search.
        Intent classTab = new Intent(add, AddRelationshipActivity.class).putExtra("tab", AddRelationshipActivity.SHOW_ADD_CLASS_TAB);
        add = start(AddRelationshipActivity.class, classTab);
        type(add, R.id.et_class_search, "123");
        // Clicked without waiting: the code "123" is rejected on the device before any request is
        // sent.
        click(add, R.id.tv_head_right);
        assertEquals("输入的班级编号格式不正确！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_class_search, "20160705");
        clickThenWait(add, R.id.tv_head_right, "/detector/api/view/s/searchclass");
        // The class search result is shown in a fragment, so its views are read from the
        // fragment's own view.
        View result = add.getFragmentManager().findFragmentById(R.id.fr_result_class).getView();
        assertEquals("班级编号  20160705", ((TextView) result.findViewById(R.id.tv_class_code)).getText().toString());
        int before = server.requestCount("/detector/api/submit/s/bindclass");
        result.findViewById(R.id.btn_apply).performClick();
        waitForRequest("/detector/api/submit/s/bindclass", before);
        assertEquals("申请已提交，请等待班级管理员审批！", ShadowToast.getTextOfLatestToast());
        // The application records the class name, which here differs from the class the student is
        // already in.
        assertEquals("七年级(5)班", server.account("student01", "classApplications"));
    }

    @Test
    public void parentInfoRenamesThenDissolvesTheParent() throws Exception {
        loginWith("student01", "abc123");
        int before = server.requestCount(PARENTS);
        RelationshipActivity relation = start(RelationshipActivity.class);
        waitForRequest(PARENTS, before);
        ListView parents = (ListView) relation.findViewById(R.id.lv_parent_list);
        // Clicking the info area of the first laid-out row starts ParentInfoActivity, and that
        // intent is kept to report a result later.
        parents.getChildAt(0).findViewById(R.id.rl_relationship_info).performClick();
        Intent open = nextStarted(relation);
        ParentInfoActivity info = start(ParentInfoActivity.class, open);
        assertEquals("小明爸爸", textOf(info, R.id.tv_search_nickname));
        // The basic information joins gender and the three place names with spaces.
        assertEquals("男 北京市 北京市 朝阳区", textOf(info, R.id.tv_basic_information));

        click(info, R.id.btn_comment);
        Intent edit = nextStarted(info);
        ModifyParentCommentActivity comment = start(ModifyParentCommentActivity.class, edit);
        type(comment, R.id.et_parent_comment, "老爸");
        clickThenWait(comment, R.id.tv_head_right, "/detector/api/submit/s/commentparent");
        // The comment screen sets this result code and saves the comment on the server, keyed by
        // the parent's id.
        assertEquals(ModifyParentCommentActivity.UPDATE_PARENT_COMMENT, shadowOf(comment).getResultCode());
        assertEquals("{10002=老爸}", server.account("student01", "parentComments"));
        // The activity result is handed to ParentInfoActivity by hand, and it then shows the
        // comment in place of the nickname.
        shadowOf(info).receiveResult(edit, ModifyParentCommentActivity.UPDATE_PARENT_COMMENT, shadowOf(comment).getResultIntent());
        assertEquals("老爸", textOf(info, R.id.tv_search_nickname));

        click(info, R.id.btn_quit);
        assertEquals("确认要解除绑定关系吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText().toString());
        before = server.requestCount("/detector/api/submit/s/dissolveparent");
        // In this dialog the button with id btn_dialog_common_cancel is the one that sends
        // dissolveparent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_cancel).performClick();
        waitForRequest("/detector/api/submit/s/dissolveparent", before);
        // The info screen sets result 101, and the student has no parents left on the server.
        assertEquals(101, shadowOf(info).getResultCode());
        assertEquals("", server.account("student01", "parents"));

        // the list reloads half a second after the parent is gone
        int loads = server.requestCount(PARENTS);
        // Result 101 is passed back to the relationship screen to trigger its delayed reload.
        shadowOf(relation).receiveResult(open, 101, null);
        idle(500);
        waitForRequest(PARENTS, loads);
        assertEquals(0, parents.getAdapter().getCount());
    }

    @Test
    public void classInfoQuitsTheClassOnce() throws Exception {
        loginWith("student01", "abc123");
        // The class is parsed from JSON into a ClassBean and passed as the "banji" extra, which is
        // the form the info screen reads.
        Intent intent = new Intent().putExtra("banji", GsonHelper.fromJson2(
                "{\"id\":703,\"name\":\"七年级(3)班\",\"banjiKey\":\"20160703\",\"creator\":\"王老师\",\"createdate\":\"2016-09-01\"}", ClassBean.class));
        BanJiInfoActivity banji = start(BanJiInfoActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), BanJiInfoActivity.class));
        assertEquals("班级编号  20160703", textOf(banji, R.id.tv_class_code));
        // The first pass quits the class and its toast is not checked. The second pass sends the
        // same request and expects the refusal toast.
        for (String expected : new String[] {null, "你不在该班级中"}) {
            click(banji, R.id.btn_quit);
            int before = server.requestCount("/detector/api/submit/s/quitclass");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_cancel).performClick();
            waitForRequest("/detector/api/submit/s/quitclass", before);
            if (expected != null) {
                assertEquals(expected, ShadowToast.getTextOfLatestToast());
            }
        }
        // Checked after both passes, so it is the result code left once the student has left the
        // class.
        assertEquals(102, shadowOf(banji).getResultCode());
        assertEquals("", server.account("student01", "classes"));
    }
}
