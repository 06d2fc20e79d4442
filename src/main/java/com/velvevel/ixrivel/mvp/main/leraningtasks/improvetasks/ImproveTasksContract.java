/*
 * Declares the model, view and presenter roles for the improve-task screen: the presenter passes a
 * chosen doing-list entry straight to the view, and asks the model for a report that it hands back
 * to the view through setReportData.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks;

import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoContract;

public class ImproveTasksContract {

    public interface ImproveTasksModel {

        /**
         * The request is asynchronous, so the report arrives through loadedCallback rather than as
         * a return value.
         */
        void requestImproveReport(long homeworkId, long taskId, Callbacks.BeanCallback loadedCallback);
    }

    public interface ImproveTasksView extends BaseView<StudentInfoContract.StudentInfoPresenter> {

        void setData(LearningTasksAllBean.DoingListBean bean);

        void setReportData(ImproveScoresReporeBean reporeBean);
    }

    public interface ImproveTasksPresenter extends Action {

        void selectDoingList(LearningTasksAllBean.DoingListBean bean);

        void loadImproveReport(long homeworkId, long taskId);
    }
}
