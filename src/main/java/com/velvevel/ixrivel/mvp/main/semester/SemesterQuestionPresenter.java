package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.bean.semester.SemesterOverExcQuestionBean;

public interface SemesterQuestionPresenter {
    /**
     * 报告的拔高练习题
     */
    void loadOverExcQuestions(long reportId, SemesterDataCallback<SemesterOverExcQuestionBean> callback);
}
