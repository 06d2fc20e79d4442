/*
 * Sends the learning-style test result to the server: the given JSON goes as the "studystyle" form
 * parameter in a POST to the style-update endpoint, and the server's reply is passed to the
 * caller's bean callback.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class LearningStyleModelImpl implements LearningStyleTestContract.LearningStyleModel {

    @Override
    public void submitStyle(String json, Callbacks.BeanCallback<BaseBean> beanCallback) {
        RetrofitBuilder.build().addParam("studystyle", json).post(AppConstants.apiBaseUrl + "/detector/api/submit/s/v3/updatestudystyle" + AppGlobals.versionQuery, beanCallback);
    }
}
