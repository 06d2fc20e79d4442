/*
 * Declares the subtask screen's roles: the model creates a small homework through a callback, and
 * the view receives the unit tree and the create outcome. SubTasksPresenter adds no methods beyond
 * Action.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks;

import com.velvevel.ixrivel.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

public class SubTasksContract {

    public interface SubTasksModel {


        void createSmallHomework(String subject, String homeworkName, String unit, String subunit,String material, Callbacks.BeanCallback loadedCallback);
    }

    public interface SubTasksView extends BaseView<SubTasksPresenter> {

        void setAdapterData(UnitBeanTreeBean adapterData);


        void createSuccess();

        void createError();
    }

    public interface SubTasksPresenter extends Action {

    }
}
