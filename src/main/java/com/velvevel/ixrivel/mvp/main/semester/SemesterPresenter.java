package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.bean.semester.SemesterNetQuestionBean;

public interface SemesterPresenter {
    /**
     * 假期作业报告列表
     */
    void loadReports();

    /**
     * 报告中按章节分组的错题和强化练习题
     */
    void loadSemesterErrorStrongQuestionList(long reportId, SemesterDataCallback<SemesterNetQuestionBean> callback);
}
