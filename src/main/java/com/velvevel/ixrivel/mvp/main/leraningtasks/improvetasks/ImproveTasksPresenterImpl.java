/*
 * Connects the improve-task view to ImproveTasksModelImpl. A selected entry goes straight to the
 * view, and a report request is wrapped in the loading indicator. The view gets setReportData only
 * when the load succeeds.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks;

import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.engine.Callbacks;

public class ImproveTasksPresenterImpl implements ImproveTasksContract.ImproveTasksPresenter {

    private ImproveTasksContract.ImproveTasksView view;
    private ImproveTasksContract.ImproveTasksModel model;
    public ImproveTasksPresenterImpl(ImproveTasksContract.ImproveTasksView view) {
        this.view=view;
        // The presenter always builds its own model, so the view supplies only itself.
        model=new ImproveTasksModelImpl();
    }



    @Override
    public void run() {

    }

    @Override
    public void selectDoingList(LearningTasksAllBean.DoingListBean bean) {

        // No model call is made here; the entry is shown as given.
        view.setData(bean);
    }

    @Override
    public void loadImproveReport(long homeworkId, long taskId) {

        // Every callback path below calls loadingDismiss, so the indicator shown here is always
        // closed. On failure or an empty result the view keeps whatever report it showed before.
        view.loadingShow();
        model.requestImproveReport(homeworkId, taskId, new Callbacks.BeanCallback<ImproveScoresReporeBean>() {
            @Override
            public void onLoaded(ImproveScoresReporeBean bean) {

                view.setReportData(bean);
                view.loadingDismiss();
            }

            @Override
            public void onFailed(String error) {
                view.loadingDismiss();
            }

            @Override
            public void onEmpty() {
                view.loadingDismiss();
            }
        });
    }
}
