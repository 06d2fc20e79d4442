package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.bean.semester.SemesterOverExcQuestionBean;
import com.velvevel.ixrivel.mvp.BaseView;

public interface SemesterQuestionChooseView extends BaseView<SemesterQuestionPresenter> {
    void setPresenter(SemesterQuestionPresenter presenter);

    void setSemesterOverExcQuestionList(SemesterOverExcQuestionBean questionBean, SemesterDataCallback<SemesterOverExcQuestionBean> callback);
}
