/*
 * Loads the history screen's data in two steps. run asks for the months of subject 0. When they
 * arrive, the view gets them and the tasks of the last month are loaded with isChangeMonth false,
 * so their finished list goes to setTasksData; later calls with true send it to setFilterData.
 * Every request shows the loading indicator, and each callback path hides it, either directly or
 * through the loadTasks call it starts.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksBean;
import com.velvevel.ixrivel.bean.LearningTasksHistoryBean;
import com.velvevel.ixrivel.engine.Callbacks;

public class LearningTasksHistoryPresenterImpl implements LearningTasksHistoryContract.HistoryPresenter {
    private final LearningTasksHistoryContract.HistoryView view;
    private final LearningTasksHistoryContract.HistoryDataSource dataSource;

    public LearningTasksHistoryPresenterImpl(LearningTasksHistoryContract.HistoryView view) {
        this.view = view;
        dataSource = new HistoryModel();
    }

    @Override
    public void run() {
        loadMonths(0);
    }

    @Override
    public void loadTasks(String subject, String month, final boolean isChangeMonth) {
        view.loadingShow();
        dataSource.loadTasks(subject, month, new Callbacks.BeanCallback<LearningTasksBean>() {
            @Override
            public void onLoaded(LearningTasksBean learningTasksBean) {
                if (isChangeMonth) {
                    view.setFilterData(learningTasksBean.getFinishedList());
                    view.loadingDismiss();
                } else {
                    view.setTasksData(learningTasksBean.getFinishedList());
                    view.loadingDismiss();
                }
            }

            @Override
            public void onFailed(String msg) {
                view.loadingDismiss();
                view.showToast(msg);
            }

            @Override
            public void onEmpty() {
                view.loadingDismiss();
            }
        });
    }

    public void loadMonths(final int subject) {
        view.loadingShow();
        dataSource.loadMonths(subject, new Callbacks.BeanCallback<LearningTasksHistoryBean>() {
            @Override
            public void onLoaded(LearningTasksHistoryBean bean) {
                // A missing bean, a missing month list or an empty one clears the task list with
                // null instead of loading tasks, so the view has to accept null.
                if (bean == null || bean.getMonthArray() == null || bean.getMonthArray().size() <= 0) {
                    view.setTasksData(null);
                    view.loadingDismiss();
                    return;
                }
                // Started from run, months ["3", "4", "5"] lead to loadTasks("0", "5", false).
                view.setMonthData(bean);
                // loads the tasks of the last month in the list
                loadTasks(subject + "", bean.getMonthArray().get(bean.getMonthArray().size() - 1), false);
            }

            @Override
            public void onFailed(String msg) {
                view.showToast(msg);
                view.loadingDismiss();
            }

            @Override
            public void onEmpty() {
                view.loadingDismiss();
            }
        });
    }

}
