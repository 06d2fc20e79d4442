/*
 * Connects the task-list view to a remote data source. loadTasks shows the loading indicator and
 * asks the model for tasks by subject and state. The callback passes a loaded bean to showTasks,
 * and dismisses the indicator on failure or on an empty result.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.util.DebugLog;

public class LearningTasksPresenterImpl implements LearningTasksContract.LearningTasksPresenter {

    private LearningTasksContract.LearningTasksDataSource model;
    private LearningTasksContract.LearningTasksView showLoading;
    public LearningTasksPresenterImpl(LearningTasksContract.LearningTasksView showLoading){
        this.showLoading = showLoading;
        // The presenter creates its data source itself rather than taking one in, so it always
        // uses the remote source.
        this.model = new LearningTasksRemoteDataSource();
    }

    @Override
    public void run() {
        showLoading.loadingShow();
    }

    public void loadTasks(int subjectid,int state) {
        showLoading.loadingShow();
        model.loadTasks(subjectid, state,new Callbacks.BeanCallback<LearningTasksAllBean>() {
            @Override
            public void onLoaded(LearningTasksAllBean bean) {
                showLoading.showTasks(bean);
            }

            @Override
            public void onFailed(String message) {
                // Failures are only logged; the view gets no message, only the dismissed
                // indicator.
                DebugLog.logError("获取任务列表 ： " + message);
                showLoading.loadingDismiss();
            }

            @Override
            public void onEmpty() {
                showLoading.loadingDismiss();
            }
        });
    }
}
