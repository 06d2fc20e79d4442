/*
 * Fetches the learning tasks from the server with one POST carrying subject, task type and a fixed
 * date type of 0, all sent as strings. The result is delivered to the given callback rather than
 * returned.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class LearningTasksRemoteDataSource implements LearningTasksContract.LearningTasksDataSource{
    @Override
    public void loadTasks(int subject, int type, Callbacks.BeanCallback<LearningTasksAllBean> beanCallback) {
        RetrofitBuilder.build()
                .param("subject", String.valueOf(subject))
                .param("taskType",String.valueOf(type))
                .param("dateType","0")
                .post("/detector/api/view/v5/getNewAllStatusTasks",beanCallback);
    }
}
