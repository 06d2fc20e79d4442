/*
 * Posts the homework id and task id as string form parameters to the report endpoint, and lets the
 * caller's callback receive the parsed result.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks;

import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class ImproveTasksModelImpl implements ImproveTasksContract.ImproveTasksModel {

    @Override
    public void requestImproveReport(long homeworkId, long taskId, Callbacks.BeanCallback loadedCallback) {

        RetrofitBuilder.build()
                .param("homework",homeworkId+"")
                .param("taskid",taskId+"")
                .post("/detector/api/view/v4/getRaisetaskByHomeworkId", loadedCallback);
    }
}
