/*
 * Declares the roles of the learning-task history screen. The data source posts requests and
 * reports through a BeanCallback. The presenter is run by the view and loads data. The view
 * receives the month list and the task lists back.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.bean.LearningTasksHistoryBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoContract;

import java.util.List;

public class LearningTasksHistoryContract {
    public static interface HistoryDataSource {
        void loadTasks(String subject, String month, Callbacks.BeanCallback callback);

        void loadMonths(int subject, Callbacks.BeanCallback callback);

    }

    public static interface HistoryView extends BaseView<HistoryPresenter> {
        void setMonthData(LearningTasksHistoryBean months);

        void setTasksData(List<LearningTasksAllBean.DoingListBean> doingTasks);

        void setFilterData(List<LearningTasksAllBean.DoingListBean> filterTasks);
    }

    public static interface HistoryPresenter extends Action {
        /**
         * isChangeMonth picks the view method that receives the result: true goes to
         * setFilterData, false to setTasksData.
         */
        void loadTasks(String subject, String month, boolean isChangeMonth);

    }

}
