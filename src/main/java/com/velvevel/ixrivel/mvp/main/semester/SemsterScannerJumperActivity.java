/*
 * Reads a report id and title from the launching Intent and asks SemesterReportPresenter for that
 * report's error and strengthening questions. The presenter returns the network bean through
 * setSemesterErrorStrongQuestionList, which passes it to the callback given in init. That callback
 * turns each chapter into a ChapterHeadBean with two child sections, then starts
 * SemesterQuestionChooseActivity with the title, report id and chapter list as extras. The
 * activity has no controls of its own: initView, setListeners and onClick are empty, and the
 * layout is its only content.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import android.content.Intent;
import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.semester.ChapterHeadBean;
import com.velvevel.ixrivel.bean.semester.SectionChildBean;
import com.velvevel.ixrivel.bean.semester.SemesterNetQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterReportBean;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SemesterReportView only to receive the error and strengthening question list; the
 * report-list and presenter-setter callbacks do nothing here.
 */
public class SemsterScannerJumperActivity extends BaseActivity implements SemesterReportView {
    /**
     * Created in init only after the report id passes the zero check, so it stays null when the
     * activity ends early.
     */
    private SemesterReportPresenter presenter;


    @Override
    protected void findViews() {
        setContentView(R.layout.activity_semester_scanner_jumper);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // 0 is the default when the extra is absent, so a missing id and an explicit 0 both take
        // the early-exit branch.
        long reportId = getIntent().getLongExtra("reportId", 0);
        // Declared final so the anonymous callback can capture it; if the extra is absent it is
        // null and is forwarded as null.
        final String title = getIntent().getStringExtra("title");
        if (reportId == 0) {
            showToast("加载失败");
            finish();
            return;
        }
        presenter = new SemesterReportPresenter(this);
        // All conversion happens inside this callback, which runs when the presenter delivers the
        // loaded bean to setSemesterErrorStrongQuestionList.
        presenter.loadSemesterErrorStrongQuestionList(reportId, new SemesterDataCallback<SemesterNetQuestionBean>() {
            @Override
            public void onData(SemesterNetQuestionBean semesterNetQuestionBeanResultBean) {
                List<List<SemesterNetQuestionBean.AllPointListBean>> pointListBeanList = semesterNetQuestionBeanResultBean.getAllPointList();
                // With an empty outer list no Intent is started and nothing is shown to the user;
                // only a debug log is written.
                if (pointListBeanList.size() == 0) {
                    LogUtils.d("AllPointListBean size is 0");
                    return;
                }
                Intent intent = new Intent(SemsterScannerJumperActivity.this, SemesterQuestionChooseActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("reportId",reportId);
                ArrayList<ChapterHeadBean> chapterHeadBeans = new ArrayList<>();
                for (int i =0; i < pointListBeanList.size(); i ++) {
                    // Each outer entry stands for one chapter, and only its first inner element is
                    // read for the chapter id, name and both question lists; later inner elements
                    // are ignored, and an empty inner list throws IndexOutOfBoundsException.
                    SemesterNetQuestionBean.AllPointListBean allPointListBean =  pointListBeanList.get(i).get(0);
                    ChapterHeadBean chapterHeadBean = new ChapterHeadBean();
                    String chapterId = allPointListBean.getChapterId();
                    chapterHeadBean.setId(chapterId);
                    chapterHeadBean.setChapterName(allPointListBean.getChapterName());
                    // Show type 0 marks the chapter header, while the two child sections below use
                    // 1 for error analysis and 2 for strengthening practice.
                    chapterHeadBean.setShowType(0);

                    List<SectionChildBean> sectionChildBeanList = new ArrayList<>();
                    SectionChildBean sectionChildBean = new SectionChildBean();
                    sectionChildBean.setShowType(1);
                    // The child section points back to its chapter through the same chapterId
                    // string that was set as the header's id.
                    sectionChildBean.setParentId(chapterId);
                    sectionChildBean.setName("错题解析");

                    List<SemesterQuestionBean> questionBeans = new ArrayList<>();
                    //处理数据
                    List<SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean> errorPointListBeans= allPointListBean.getErrorPointList();
                    // Copies each error point field by field into the shared SemesterQuestionBean
                    // type, keeping the server's order.
                    for (int j = 0; j < errorPointListBeans.size(); j ++) {
                        SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean itemPoint = errorPointListBeans.get(j);
                        SemesterQuestionBean semesterQuestionBean = new SemesterQuestionBean();
                        semesterQuestionBean.setQId(itemPoint.getQId());
                        semesterQuestionBean.setText(itemPoint.getText());
                        semesterQuestionBean.setAnalysis(itemPoint.getAnalysis());
                        semesterQuestionBean.setExplain(itemPoint.getExplain());
                        semesterQuestionBean.setComment(itemPoint.getComment());
                        semesterQuestionBean.setType(itemPoint.getType());
                        List<SemesterQuestionBean.SelectListBean> selectListBeen = new ArrayList<>();
                        List<SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean.SelectListBean> selectListBeen1 = itemPoint.getSelectList();
                        // A null option list gives an empty list rather than null, so every
                        // converted error question carries a non-null selectList.
                        if (selectListBeen1 != null) {
                            for (SemesterNetQuestionBean.AllPointListBean.ErrorPointListBean.SelectListBean listBean : selectListBeen1) {
                                SemesterQuestionBean.SelectListBean selectListBean = new SemesterQuestionBean.SelectListBean();
                                selectListBean.setAId(listBean.getAId());
                                selectListBean.setAnswer(listBean.getAnswer());
                                selectListBean.setIsRight(listBean.getIsRight());
                                selectListBeen.add(selectListBean);
                            }
                        }
                        semesterQuestionBean.setSelectList(selectListBeen);
                        questionBeans.add(semesterQuestionBean);
                    }
                    sectionChildBean.setQuestionBeans(questionBeans);
                    sectionChildBean.setQuestionCount(questionBeans.size());
                    sectionChildBeanList.add(sectionChildBean);
                    //强化练习
                    SectionChildBean sectionChildBean1 = new SectionChildBean();
                    sectionChildBean1.setShowType(2);
                    sectionChildBean1.setParentId(chapterId);
                    sectionChildBean1.setName("强化练习");

                    List<SemesterQuestionBean> questionBeans1 = new ArrayList<>();
                    //处理数据
                    List<SemesterNetQuestionBean.AllPointListBean.StrongPointListBean> strongPointListBeanList = allPointListBean.getStrongPointList();
                    // Repeats the error-point conversion for strong points, because their bean and
                    // option types are separate nested classes.
                    for (int j = 0; j < strongPointListBeanList.size(); j ++) {
                        SemesterNetQuestionBean.AllPointListBean.StrongPointListBean itemPoint = strongPointListBeanList.get(j);
                        SemesterQuestionBean semesterQuestionBean = new SemesterQuestionBean();
                        semesterQuestionBean.setQId(itemPoint.getQId());
                        semesterQuestionBean.setText(itemPoint.getText());
                        semesterQuestionBean.setAnalysis(itemPoint.getAnalysis());
                        semesterQuestionBean.setExplain(itemPoint.getExplain());
                        semesterQuestionBean.setComment(itemPoint.getComment());
                        semesterQuestionBean.setType(itemPoint.getType());
                        List<SemesterQuestionBean.SelectListBean> selectListBeen1 = new ArrayList<>();
                        List<SemesterNetQuestionBean.AllPointListBean.StrongPointListBean.SelectListBean> selectListBeen2 = itemPoint.getSelectList();
                        // As in the error loop, a null option list becomes an empty list.
                        if (selectListBeen2 != null) {
                            for (SemesterNetQuestionBean.AllPointListBean.StrongPointListBean.SelectListBean listBean1 : selectListBeen2) {
                                SemesterQuestionBean.SelectListBean selectListBean = new SemesterQuestionBean.SelectListBean();
                                selectListBean.setAId(listBean1.getAId());
                                selectListBean.setAnswer(listBean1.getAnswer());
                                selectListBean.setIsRight(listBean1.getIsRight());
                                selectListBeen1.add(selectListBean);
                            }
                        }
                        semesterQuestionBean.setSelectList(selectListBeen1);
                        questionBeans1.add(semesterQuestionBean);
                    }
                    sectionChildBean1.setQuestionBeans(questionBeans1);
                    sectionChildBean1.setQuestionCount(questionBeans1.size());
                    sectionChildBeanList.add(sectionChildBean1);

                    // The chapter total adds both section sizes. For example, 3 error questions
                    // and 5 strong questions give 8, while each section keeps its own count of 3
                    // and 5.
                    chapterHeadBean.setTotalQueCount(questionBeans1.size() + questionBeans.size());
                    chapterHeadBean.setSectionChildBeanList(sectionChildBeanList);
                    chapterHeadBeans.add(chapterHeadBean);
                }
                // Chapters keep the order of the server's outer list. This extra compiles only
                // because ChapterHeadBean is Parcelable.
                intent.putParcelableArrayListExtra("dataBeanList",chapterHeadBeans);
                startActivity(intent);
            }

        });

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The presenter is supplied through the constructor in init, so this setter has nothing to
     * store.
     */
    @Override
    public void setPresenter(SemesterPresenter presenter) {

    }

    /**
     * This screen never shows a report list, so the list is ignored.
     */
    @Override
    public void setSemesterReportList(List<SemesterReportBean.SemesterReportsBean> semesterReportsBeen) {

    }

    @Override
    public void setSemesterErrorStrongQuestionList(SemesterNetQuestionBean semesterQuestionBeen, SemesterDataCallback<SemesterNetQuestionBean> semesterDataCallback) {
        // Hands the loaded bean to the callback built in init, which does the conversion and
        // navigation.
        semesterDataCallback.onData(semesterQuestionBeen);
    }

    @Override
    public void loadingShow() {
        finish();
    }

    @Override
    public void loadingDismiss() {
        finish();
    }


    @Override
    public void showToast(String text) {
        finish();
    }

    @Override
    public void showToast(int resId) {
        finish();
    }

}
