package com.velvevel.ixrivel.activity.main.discover;

import com.velvevel.ixrivel.bean.SituationRecodeBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles the analysis response; every failure path finishes the activity, so the screen never
 * stays open without data.
 */
class SituationRecodeActivity$1 extends RequestCallBack<String> {
    final SituationRecodeActivity activity;
    SituationRecodeActivity$1(SituationRecodeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        activity.showErrorByCode(exception.getExceptionCode());
        activity.finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A body lacking "recode" is taken as not being a valid response.
        if(responseInfo.result.contains("recode")) {
            // An empty-string "answers" value is removed before parsing so it cannot clash with
            // the list type expected for answers.
            String result = responseInfo.result.trim().replace("\"answers\":\"\",", "");
            this.activity.recodeBean = GsonHelper.fromJson2(result, SituationRecodeBean.class);
            // A recode of 0 means success; any other value shows the server's errmsg and closes
            // the screen.
            if(this.activity.recodeBean.getRecode() == 0) {
                activity.showQuestion();
                activity.LoadingDismiss();
            } else {
                activity.showShortToast(this.activity.recodeBean.getErrmsg());
                activity.finish();
            }
        } else {
            activity.showShortToast(2131100069);
            activity.finish();
        }

    }
}
