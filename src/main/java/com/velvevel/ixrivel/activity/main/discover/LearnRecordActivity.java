/*
 * Shows the user's learning records for one subject as an expandable list of groups, each of which
 * opens into a grid of points. init sets up the header and builds the subject popup. Records load
 * only after a subject is chosen in that popup or a child screen returns result code 1.
 * loadRecords posts the subject id, parses the reply into recordBean, and attaches a new adapter
 * that reads from that field.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.bean.LearnRecordBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow.SubjectSelectListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class LearnRecordActivity extends BaseActivity implements SubjectSelectListener {

    @Bind(R.id.expandable_listview_learn_record)
    ExpandableListView expandable_listview_learn_record;

    /**
     * Set by onSubjectSelected and sent as the subjectid query parameter on every load.
     */
    private int subjectId;
    private SelectSubjectNewPopupWindow subjectPopup;

    /**
     * Package-visible so the adapters can read it. It is replaced on each successful load before a
     * new adapter is attached.
     */
    LearnRecordBean recordBean;
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_learn_record);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        setTitle(0, "学习记录");
        String subjectName = "数学";
        setRight(0, subjectName + "  ");
        Drawable drawable = getResources().getDrawable(R.drawable.triangle_down);
        // The triangle needs explicit bounds because setCompoundDrawables draws a drawable at the
        // bounds it already has. Here it is square, with both sides taken from
        // LayoutUtil.scaleSize(15).
        drawable.setBounds(0, 0, LayoutUtil.scaleSize(15), LayoutUtil.scaleSize(15));

        tv_head_right.setCompoundDrawables(null, null, drawable, null);

        subjectPopup = new SelectSubjectNewPopupWindow(this, rl_head,
                this);

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onClickBackKey() {
        // Back first closes the subject popup if it is open. Only when no popup is showing does it
        // fall through to leftRespond.
        if (subjectPopup.isShowing()) {
            subjectPopup.dismiss();
        } else {
            leftRespond();
        }
    }

    @Override
    public void rightRespond() {
        subjectPopup.showPopup();
    }

    @Override
    public void onSubjectSelected(int subId, String subjectName) {
        subjectId = subId;
        setRight(0,subjectName);
        loadRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result code 1 from a child screen triggers a reload
        switch (resultCode) {
            case 1:
                loadRecords();
                break;
        }
    }

    private void loadRecords() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("subjectid", Integer.toString(subjectId));
        getData(HttpRequest.HttpMethod.POST,
                "http://api.learning.example/detector/api/view/s/getstudyrecodre" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request shows the error for its code and then calls leftRespond, just
                // as a reply without recode does.
                showErrorByCode(e.getExceptionCode());
                leftRespond();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("获取学习记录："+responseInfo.result);
                // A reply that lacks the substring recode counts as bad data and leads to a short
                // error toast and then leftRespond. The check is a plain text search that runs
                // before any parsing.
                if (responseInfo.result.contains("recode")) {
                    recordBean = GsonHelper.fromJson2(
                            responseInfo.result, LearnRecordBean.class);
                    // Only a non-empty result map gets an adapter, and group 0 is expanded so the
                    // first record's grid shows at once. An empty map leaves any earlier adapter
                    // in place but hides the list and shows a dialog.
                    if (recordBean.getResultmap().size() > 0) {
                        expandable_listview_learn_record.setAdapter(
                                new LearnRecordActivity$LearnRecodeAdapter(LearnRecordActivity.this));
                        expandable_listview_learn_record.expandGroup(0);
                        expandable_listview_learn_record.setVisibility(View.VISIBLE);
                        LoadingDismiss();
                    }else{
                        new CommonDialog(mActivity, R.style.dialog, "学宝提示", "该学科暂没有学习记录", null, "确定", null).show();
                        expandable_listview_learn_record.setVisibility(View.INVISIBLE);
                        LoadingDismiss();
                    }
                }else{
                    showShortToast(R.string.error_data);
                    leftRespond();
                }
            }
        });
    }
}
