package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.bean.semester.SemesterNetQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterReportBean;
import com.velvevel.ixrivel.mvp.BaseView;

import java.util.List;

public interface SemesterReportView extends BaseView<SemesterPresenter> {
    void setPresenter(SemesterPresenter presenter);

    void setSemesterReportList(List<SemesterReportBean.SemesterReportsBean> reports);

    void setSemesterErrorStrongQuestionList(SemesterNetQuestionBean questionBean, SemesterDataCallback<SemesterNetQuestionBean> callback);
}
