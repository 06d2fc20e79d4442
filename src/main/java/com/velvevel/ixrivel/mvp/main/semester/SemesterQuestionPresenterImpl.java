package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.semester.SemesterOverExcQuestionBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

/**
 * Loads the extra practice questions of one semester report for SemesterQuestionChooseActivity.
 */
public class SemesterQuestionPresenterImpl implements SemesterQuestionPresenter {
    private SemesterQuestionChooseView view;

    public SemesterQuestionPresenterImpl(SemesterQuestionChooseView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOverExcQuestions(long reportId, final SemesterDataCallback<SemesterOverExcQuestionBean> callback) {
        view.loadingShow();
        RetrofitBuilder.build()
                .param("reportId", String.valueOf(reportId))
                .post("/detector/api/view/v4/semester/getOverExcQuestionList", new Callbacks.BeanCallback<SemesterOverExcQuestionBean>() {
                    @Override
                    public void onLoaded(SemesterOverExcQuestionBean data) {
                        view.loadingDismiss();
                        view.setSemesterOverExcQuestionList(data, callback);
                    }

                    @Override
                    public void onFailed(String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onEmpty() {
                        view.showToast(R.string.server_error);
                    }
                });
    }
}
