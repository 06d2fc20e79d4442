package com.velvevel.ixrivel.mvp.main.semester;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.semester.SemesterNetQuestionBean;
import com.velvevel.ixrivel.bean.semester.SemesterReportBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

/**
 * Loads the student's semester reports and the questions of one report for SemesterActivity and
 * the scanner jumper.
 */
public class SemesterReportPresenter implements SemesterPresenter {
    private SemesterReportView view;

    public SemesterReportPresenter(SemesterReportView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReports() {
        view.loadingShow();
        RetrofitBuilder.build()
                .post("/detector/api/view/v4/semester/getSemesterReportList", new Callbacks.BeanCallback<SemesterReportBean>() {
                    @Override
                    public void onLoaded(SemesterReportBean data) {
                        view.loadingDismiss();
                        view.setSemesterReportList(data.getSemesterReports());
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

    @Override
    public void loadSemesterErrorStrongQuestionList(long reportId, final SemesterDataCallback<SemesterNetQuestionBean> callback) {
        view.loadingShow();
        RetrofitBuilder.build()
                .param("reportId", String.valueOf(reportId))
                .post("/detector/api/view/v4/semester/getErrorStrongQuestionList", new Callbacks.BeanCallback<SemesterNetQuestionBean>() {
                    @Override
                    public void onLoaded(SemesterNetQuestionBean data) {
                        view.loadingDismiss();
                        view.setSemesterErrorStrongQuestionList(data, callback);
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
