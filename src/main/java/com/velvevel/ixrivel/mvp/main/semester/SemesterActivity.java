/*
 * Shows semester reports in a swipe-to-refresh list and, when one is tapped, loads its questions
 * and opens SemesterQuestionChooseActivity with them regrouped by chapter. The presenter made in
 * init loads the reports and returns them through setSemesterReportList, which swaps reportList
 * and refreshes the adapter. A tap runs openErrorQuestions, which asks the presenter for that
 * report's question lists with a callback. The presenter hands the data back through
 * setSemesterErrorStrongQuestionList, which only calls that callback. Adapter positions index
 * straight into reportList, so both must refer to the same reports.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.SemesterRecyclerViewAdapter;
import com.velvevel.ixrivel.bean.semester.ChapterHeadBean;
import com.velvevel.ixrivel.bean.semester.SectionChildBean;
import com.velvevel.ixrivel.bean.semester.SemesterNetQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterReportBean;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SemesterActivity extends BaseActivity implements SemesterReportView {

    @Bind(R.id.my_recycler_view)

    RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView.LayoutManager layoutManager;
    private SemesterRecyclerViewAdapter adapter;
    private SemesterReportPresenter presenter;
    /**
     * Starts empty and is replaced by each non-empty result, never by an empty one;
     * openErrorQuestions reads the tapped report from it by position.
     */
    private List<SemesterReportBean.SemesterReportsBean> reportList;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_semester);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        setTitle(0, "假期作业");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        // initView builds the adapter over this list, so it must exist before the adapter is
        // created.
        reportList = new ArrayList<>();
        presenter = new SemesterReportPresenter(SemesterActivity.this);
        // setSemesterReportList calls adapter.updateReports, so the adapter from initView must
        // exist by the time the reports come back.
        presenter.loadReports();
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter starts with the list held at this moment; later results reach it through
        // updateReports rather than through this reference.
        adapter = new SemesterRecyclerViewAdapter(reportList);
        adapter.setListener(new SemesterRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is used unchanged as an index into reportList.
                openErrorQuestions(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadReports();
                // The spinner is turned off right after the request is made, so it does not wait
                // for the new reports to arrive.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(SemesterPresenter presenter) {
    }

    @Override
    public void setSemesterErrorStrongQuestionList(SemesterNetQuestionBean questionBean, SemesterDataCallback callback) {
        // Passes the presenter's data back to the callback that openErrorQuestions supplied with
        // its request.
        callback.onData(questionBean);
    }


    @Override
    public void setSemesterReportList(List<SemesterReportBean.SemesterReportsBean> beans) {
        // An empty result keeps the reports already shown and shows a message instead of clearing
        // the list.
        if (beans.isEmpty()) {
            Toast.makeText(this, "暂无假期作业", Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeping this field in step with the adapter makes a tapped position point at the same
        // report the user sees.
        reportList = beans;
        adapter.updateReports(beans);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showToast(int msgId) {
        showShortToast(msgId);
    }

    @Override
    public void loadingShow() {
        super.LoadingShow();
    }

    @Override
    public void loadingDismiss() {
        super.LoadingDismiss();
    }

    private void openErrorQuestions(final int position) {
        // The position must be valid for the current reportList, or get throws.
        final Long reportId = Long.valueOf(this.reportList.get(position).getId());
        presenter.loadSemesterErrorStrongQuestionList(reportId, new SemesterDataCallback<SemesterNetQuestionBean>() {
            @Override
            public void onData(SemesterNetQuestionBean
                                       result) {
                // Each inner list stands for one chapter; only its first element is read below, so
                // every inner list needs at least one entry.
                List<List<SemesterNetQuestionBean.AllPointListBean>> list = result.getAllPointList();

                // With no chapters, nothing is opened and the user gets no message; only a debug
                // log is written.
                if (list.size() == 0) {
                    LogUtils.d("AllPointListBean size is 0");
                    return;
                }
                //开始填充题目
                Intent intent = new Intent(SemesterActivity.this, SemesterQuestionChooseActivity.class);
                // The keys title, reportId and dataBeanList match the ones read in
                // SemesterQuestionChooseActivity.init.
                intent.putExtra("title", reportList.get(position).getReportName());
                intent.putExtra("reportId", reportId);
                ArrayList<ChapterHeadBean> dataBeanList = new ArrayList<ChapterHeadBean>();
                //章节
                for (int i = 0; i < list.size(); i++) {
                    SemesterNetQuestionBean.AllPointListBean bean = list.get(i).get(0);
                    ChapterHeadBean chapterHeadBean = new ChapterHeadBean();
                    String chapterId = bean.getChapterId();
                    chapterHeadBean.setId(chapterId);
                    chapterHeadBean.setChapterName(bean.getChapterName());
                    // The chapter header uses show type 0, and its two sections below use 1 and 2,
                    // so one list can hold all three kinds of row.
                    chapterHeadBean.setShowType(0);
                    List<SectionChildBean> sectionList = new ArrayList<>();
                    SectionChildBean sectionBean = new SectionChildBean();
                    sectionBean.setShowType(1);
                    sectionBean.setParentId(chapterId);
                    sectionBean.setName("错题解析");
                    List<SemesterQuestionBean> errorQuestionBeans = new ArrayList<>();
                    // Each error point becomes one SemesterQuestionBean that copies its text,
                    // analysis, explanation, comment, type and options.
                    List<SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean> errors = bean.getErrorPointList();
                    for (int j = 0; j < errors.size(); j++) {
                        SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean error = errors.get(j);
                        SemesterQuestionBean questionBean = new SemesterQuestionBean();
                        questionBean.setQId(error.getQId());
                        questionBean.setText(error.getText());
                        questionBean.setAnalysis(error.getAnalysis());
                        questionBean.setExplain(error.getExplain());
                        questionBean.setComment(error.getComment());
                        questionBean.setType(error.getType());
                        List<SemesterQuestionBean.SelectListBean> selectListBeens = new ArrayList<>();
                        List<SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean.SelectListBean> selectBeans = error.getSelectList();
                        // A null option list becomes an empty list, so every copied question
                        // carries a non-null option list.
                        if (selectBeans != null) {
                            for (SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean.SelectListBean selectBean : selectBeans) {
                                SemesterQuestionBean.SelectListBean selectListBean = new SemesterQuestionBean.SelectListBean();
                                selectListBean.setAId(selectBean.getAId());
                                selectListBean.setAnswer(selectBean.getAnswer());
                                selectListBean.setIsRight(selectBean.getIsRight());
                                selectListBeens.add(selectListBean);
                            }
                        }
                        questionBean.setSelectList(selectListBeens);
                        errorQuestionBeans.add(questionBean);
                    }
                    sectionBean.setQuestionBeans(errorQuestionBeans);
                    sectionBean.setQuestionCount(errorQuestionBeans.size());
                    sectionList.add(sectionBean);
                    // The strengthening points are copied the same way into a second section under
                    // the same chapter id.
                    SectionChildBean strongSectionBean = new SectionChildBean();
                    strongSectionBean.setShowType(2);
                    strongSectionBean.setParentId(chapterId);
                    strongSectionBean.setName("强化练习");
                    List<SemesterQuestionBean> strongQuestionBeans = new ArrayList<>();
                    List<SemesterNetQuestionBean.AllPointListBean.StrongPointListBean> strongBeans = bean.getStrongPointList();
                    for (int j = 0; j < strongBeans.size(); j++) {
                        SemesterNetQuestionBean.AllPointListBean.StrongPointListBean strongBean = strongBeans.get(j);
                        SemesterQuestionBean questionBean = new SemesterQuestionBean();
                        questionBean.setQId(strongBean.getQId());
                        questionBean.setText(strongBean.getText());
                        questionBean.setAnalysis(strongBean.getAnalysis());
                        questionBean.setExplain(strongBean.getExplain());
                        questionBean.setComment(strongBean.getComment());
                        questionBean.setType(strongBean.getType());
                        List<SemesterQuestionBean.SelectListBean> selectListBeens = new ArrayList<>();
                        List<SemesterNetQuestionBean.AllPointListBean.StrongPointListBean.SelectListBean> selectBeans = strongBean.getSelectList();
                        if (selectBeans != null) {
                            for (SemesterNetQuestionBean.AllPointListBean.StrongPointListBean.SelectListBean selectBean : selectBeans) {
                                SemesterQuestionBean.SelectListBean selectListBean = new SemesterQuestionBean.SelectListBean();
                                selectListBean.setAId(selectBean.getAId());
                                selectListBean.setAnswer(selectBean.getAnswer());
                                selectListBean.setIsRight(selectBean.getIsRight());
                                selectListBeens.add(selectListBean);
                            }
                        }
                        questionBean.setSelectList(selectListBeens);
                        strongQuestionBeans.add(questionBean);
                    }
                    strongSectionBean.setQuestionBeans(strongQuestionBeans);
                    strongSectionBean.setQuestionCount(strongQuestionBeans.size());
                    sectionList.add(strongSectionBean);
                    // Both lists gain one entry per source item, so the total is their sum; for
                    // example 3 error questions and 5 strengthening questions give 8.
                    chapterHeadBean.setTotalQueCount(errors.size() + strongQuestionBeans.size());
                    chapterHeadBean.setSectionChildBeanList(sectionList);
                    dataBeanList.add(chapterHeadBean);

                }
                // ChapterHeadBean must be Parcelable for this extra, and the whole chapter tree
                // travels inside the intent.
                intent.putParcelableArrayListExtra("dataBeanList", dataBeanList);
                startActivity(intent);


            }
        });
    }
}
