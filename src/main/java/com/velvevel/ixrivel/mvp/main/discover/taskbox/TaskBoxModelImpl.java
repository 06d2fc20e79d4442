/*
 * Implements both server calls as POST requests built with RetrofitBuilder, each sent to the API
 * base URL plus a fixed path plus AppGlobals.versionQuery, with the result passed straight to the
 * caller's callback.
 */
package com.velvevel.ixrivel.mvp.main.discover.taskbox;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.GetAssignmentAwardBean;
import com.velvevel.ixrivel.bean.GetAssignmentListBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class TaskBoxModelImpl implements TaskBoxContract.Model {

    @Override
    public void loadAssignmentList(Callbacks.BeanCallback<GetAssignmentListBean> callback) {
        RetrofitBuilder.build()
                .post(AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getassignmentlist" + AppGlobals.versionQuery,callback);
    }

    @Override
    public void fetchAward(Integer assignmentId, Callbacks.BeanCallback<GetAssignmentAwardBean> callback) {
        // The id is sent as the form parameter assignmentid: 42 becomes "42" and a null id becomes
        // "null".
        RetrofitBuilder.build()
                .param("assignmentid", String.valueOf(assignmentId))
                .post(AppConstants.apiBaseUrl + "/detector/api/submit/s/v3/getassignmentaward" + AppGlobals.versionQuery, callback);
    }
}
