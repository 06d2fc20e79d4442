/*
 * Declares the learning-task screen's three roles: a presenter with nothing beyond Action, a view
 * that shows a loaded LearningTasksAllBean and toggles a loading indicator, and a data source that
 * fetches tasks by subject and task type and delivers the bean through a callback rather than a
 * return value.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoContract;

public class LearningTasksContract {

    public interface LearningTasksPresenter extends Action {}

    public interface LearningTasksView extends BaseView<StudentInfoContract.StudentInfoPresenter> {
        void showTasks(LearningTasksAllBean learningTasksAllBean);

        @Override
        void loadingDismiss();

        @Override
        void loadingShow();
    }

    public interface LearningTasksDataSource{

        void loadTasks(int subject, int type, Callbacks.BeanCallback<LearningTasksAllBean> callback);
    }
}
