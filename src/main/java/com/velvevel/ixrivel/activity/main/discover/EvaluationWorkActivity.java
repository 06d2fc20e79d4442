/*
 * Shows the homework for a chosen subject as an expandable list, split into an unfinished set and
 * a finished set that two radio buttons choose between. Picking a subject from the header popup
 * stores its id and calls loadHomework. Its HomeworkCallback fills workBean, points resultmaps at
 * one of the two lists and creates the EvluationWorkAdapter, which reads resultmaps back from this
 * activity. The radio clicks only swap resultmaps and notify that adapter, so a successful load
 * must have created the adapter first. A result code of 1 from a launched screen reloads the
 * current subject.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.EvaluationWorkBean;
import com.velvevel.ixrivel.bean.EvaluationWorkBean.Resultmap;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow.SubjectSelectListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/**
 * 测评作业界面
 * 
 */
public class EvaluationWorkActivity extends BaseActivity implements
        SubjectSelectListener {
    /**
     * Bound by EvaluationWorkActivity$$ViewBinder; each field is set in bind and cleared to null in
     * unbind, so it is only usable between the two.
     */
    @Bind(R.id.raido_group_exaluation_work)
    RadioGroup raido_group_exaluation_work;// radio组
    @Bind(R.id.radio_exaluation_work_left)
    RadioButton radio_exaluation_work_left;// 未结束的作业
    @Bind(R.id.radio_exaluation_work_right)
    RadioButton radio_exaluation_work_right;// 已结束的作业
    @Bind(R.id.expandable_listview_exaluation_work)
    ExpandableListView expandable_listview_exaluation_work;// 显示作业列表
    /**
     * Holds the last successful response. It is null until a load succeeds and is set back to null
     * when the server returns a non-zero recode.
     */
    EvaluationWorkBean workBean;// 测评作业javaBean
    /**
     * Holds the list now on screen. EvluationWorkAdapter reads this field on every call, so
     * reassigning it and calling notifyDataSetChanged switches the displayed set.
     */
    List<Resultmap> resultmaps;// 数据
    /**
     * Created anew by HomeworkCallback on each successful load and bound to the expandable list
     * there.
     */
    EvluationWorkAdapter adapter;
    private SelectSubjectNewPopupWindow subjectPopup;
    /**
     * Set in onSubjectSelected and reused by the reload in onActivityResult.
     */
    private String subjectId;// 科目id
    /**
     * Replaced each time a prompt is shown; the activity and HomeworkCallback share it.
     */
    CommonDialog promptDialog;// 提示对话框

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_exaluation_work);
    }

    @Override
    protected void init() {
        setTitle(0, "测评作业");
        tv_head_right.setText("数学");
        Drawable drawable = getResources().getDrawable(R.drawable.blue_white);
        // 设置drawable的大小
        drawable.setBounds(0, 0, ViewStyler.dp(15),
                ViewStyler.dp(15));
        tv_head_right.setCompoundDrawables(null, null, drawable, null);
        // The popup anchors to the header layout and reports each pick back through
        // onSubjectSelected.
        subjectPopup = new SelectSubjectNewPopupWindow(this, rl_head, this);
    }

    @Override
    protected void initView() {

        ViewStyler.setSize(raido_group_exaluation_work, 300, 35);
        ViewStyler.scaleSize(radio_exaluation_work_left, 3);
        ViewStyler.scaleSize(radio_exaluation_work_right, 3);

    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.radio_exaluation_work_left, R.id.radio_exaluation_work_right })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 选择未结束的作业
        case R.id.radio_exaluation_work_left:
            // workBean is null before any successful load and after an error response. In either
            // case the list is hidden and a dialog is shown instead.
            if (workBean == null || workBean.getResultmap0().size() == 0) {// 没有作业，或者网络获取失败
                promptDialog = new CommonDialog(this, R.style.dialog, "有谱提示",
                        "没有未结束的作业", null, "确定", null);
                promptDialog.show();
                expandable_listview_exaluation_work.setVisibility(View.INVISIBLE);
            } else {
                resultmaps = workBean.getResultmap0();
                // The adapter reads resultmaps on demand, so notifying it is enough to switch
                // lists. expandGroup(0) needs a non-empty list, which this branch guarantees.
                adapter.notifyDataSetChanged();
                expandable_listview_exaluation_work.expandGroup(0);
                expandable_listview_exaluation_work.setVisibility(View.VISIBLE);
            }
            break;
        // 选择已经结束的作业
        case R.id.radio_exaluation_work_right:

            if (workBean == null || workBean.getResultmap1().size() == 0) {// 没有作业，或者网络获取失败
                promptDialog = new CommonDialog(this, R.style.dialog, "有谱提示",
                        "没有已结束的作业", null, "确定", null);
                promptDialog.show();
                expandable_listview_exaluation_work.setVisibility(View.INVISIBLE);
            } else {// 有作业
                // Same switch as the left button, using the finished list.
                resultmaps = workBean.getResultmap1();
                adapter.notifyDataSetChanged();
                expandable_listview_exaluation_work.expandGroup(0);
                expandable_listview_exaluation_work.setVisibility(View.VISIBLE);
            }
            break;

        default:
            break;
        }
    }

    /**
     * 获取科目作业接口
     */
    private void loadHomework() {

        RequestParams params = ContentRequestParamsOne();

        // The status parameter is sent empty. The response still comes back with both the
        // unfinished list and the finished list.
        params.addQueryStringParameter("subjectid", subjectId);
        params.addQueryStringParameter("status", "");

        // The reply arrives in HomeworkCallback, which writes workBean, resultmaps and adapter on
        // this activity and dismisses the loading state.
        getData(HttpMethod.POST,
                "http://api.homework.example/detector/api/view/s/gethomework"
                        + AppGlobals.versionQuery, params, new HomeworkCallback(this));

    }

    /**
     * 显示科目选择弹窗
     */
    @Override
    public void rightRespond() {
        subjectPopup.showPopup();
    }

    @Override
    public void onSubjectSelected(int subjectid, String subjectName) {
        // For example, subject 3 is stored as "3" and sent as the subjectid query parameter.
        subjectId = Integer.toString(subjectid);

        tv_head_right.setText(subjectName);

        loadHomework();
    }

    @Override
    public void onClickBackKey() {
        // Back first closes an open subject popup. Only when the popup is closed does it leave
        // through leftRespond.
        if (subjectPopup.isShowing()) {
            subjectPopup.dismiss();
        } else
            leftRespond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on resultCode, not requestCode. Any returning screen that sets code 1
        // triggers a reload of the current subject; point screens are started with request code 0.
        switch (resultCode) {
        case 1:
            // 重新加载数据
            loadHomework();
            break;

        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
