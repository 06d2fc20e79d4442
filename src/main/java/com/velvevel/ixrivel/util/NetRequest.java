/*
 * Sends a POST to AppConstants.apiBaseUrl plus the method name plus AppGlobals.versionQuery
 * through xUtils, then turns the reply into one call on a ResultCallback. A reply body containing
 * "recode": is parsed by Gson into the given BaseBean subclass. Recode 0 goes to onSuccess4 and
 * recode 1 to onError with the bean's errmsg. Any other recode, a body without the field, or a
 * parse failure goes to onError with null. Transport failures go to onFailure4 with xUtils'
 * exception and message.
 */
package com.velvevel.ixrivel.util;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 使用xUtils框架，进行网络请求
 */
@Deprecated
public class NetRequest {

    public static <T extends BaseBean>
    void post(String method, RequestParams params, final Class<T> clazz, final ResultCallback<T> callback) {

        // The full request URL is written to the debug log before sending.
        DebugLog.logError("HttpUtils请求地址：" + AppConstants.apiBaseUrl + method + AppGlobals.versionQuery);
        send2(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + method + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 只有包含 recode 字段的返回内容才会被解析
                if (responseInfo.result.contains("\"recode\":")) {
                    // The body has already been checked to contain "recode":, so Gson parses it
                    // into clazz. JSON that does not match is reported with a null message.
                    T modelClass;
                    try {
                        modelClass = new Gson().fromJson(responseInfo.result, clazz);
                    } catch (JsonParseException e) {
                        callback.onError((String) null);
                        return;
                    }
                    if (modelClass.getRecode() == 0) {
                        callback.onSuccess4(modelClass);
                    } else if (modelClass.getRecode() == 1) { // 1代表错误
                        callback.onError(modelClass.getErrmsg());
                    } else {
                        callback.onError((String) null);
                    }
                } else {
                    callback.onError((String) null);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                DebugLog.logError("网络连接失败!");
                callback.onFailure4(e, s);

            }
        });

    }


    /**
     * A new HttpUtils is created for every request, so no client state is shared between calls.
     */
    private static void send2(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack){
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(method, url, params, callBack);
    }


    /**
     * Each path in post calls exactly one of these methods per request.
     */
    public interface ResultCallback<B extends BaseBean> {
        void onSuccess4(B t);

        void onFailure4(HttpException e, String s);

        void onError(String message);

    }
}
