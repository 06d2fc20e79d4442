/*
 * Requests the school list for one area by posting the area id as the "county" parameter to the
 * getschools endpoint through RetrofitBuilder. It then passes the request's error, success and
 * completion events straight to the caller's ResultCallback.
 */
package com.velvevel.ixrivel.mvp.userinfo.studentinfo;

import com.velvevel.ixrivel.engine.Callbacks.ResultCallback;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

public class SchoolListLoaderImpl implements StudentInfoContract.SchoolListLoader{
    @Override
    public void loadSchools(Long areaId, final ResultCallback callback) {
        RetrofitBuilder
                .build()
                .param("county", "" + areaId)
                .post("/detector/api/view/getschools", new ResultCallback() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }
}
