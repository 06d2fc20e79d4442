/*
 * Collects query parameters on one RequestParams per builder and sends them as a single POST
 * through xUtils HttpUtils. Each send adapts xUtils's RequestCallBack to one of the app's two
 * callback styles. Both post overloads go through send, which resolves the address. The bean
 * overload first finds the target class by reflecting on the callback. Parameters accumulate and
 * nothing clears them, so posting twice from one builder resends all of them.
 */
package com.velvevel.ixrivel.engine.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求：build() 建一个请求（已带 sid、uid），param/addParam/param_2 添加参数，post 发出。
 * 只写路径时请求 AppConstants.apiBaseUrl + 路径 + AppGlobals.versionQuery，以 http 开头的完整地址照原样请求。
 * BeanCallback：按回调的泛型类型解析，recode 为 0 交 onLoaded，否则 onFailed(errmsg)，无法解析或网络失败交 onEmpty；
 * ResultCallback：成功时把去掉首尾空白的原始回复交 onError(String)，网络失败 onSuccess()，服务器返回错误状态 onComplete()。
 * 回调都在主线程执行。
 */
public class RetrofitBuilder {

    /**
     * Shared by every param call and every send made through this builder.
     */
    private final RequestParams params = new RequestParams();

    private RetrofitBuilder() {
        // Read when build() runs, so a builder created earlier keeps the values current at that
        // moment, e.g. the empty strings logout leaves.
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
    }

    public static RetrofitBuilder build() {
        return new RetrofitBuilder();
    }

    public RetrofitBuilder param(String key, String value) {
        params.addQueryStringParameter(key, value);
        return this;
    }

    /**
     * addParam and param_2 are plain aliases of param.
     */
    public RetrofitBuilder addParam(String key, String value) {
        return param(key, value);
    }

    public RetrofitBuilder param_2(String key, String value) {
        return param(key, value);
    }

    /**
     * 原始回复：成功时的回复内容在 onError(String) 中
     */
    public void post(String path, final Callbacks.ResultCallback callback) {
        send(path, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null body is passed on as an empty string, so this callback never receives
                // null.
                callback.onError(responseInfo.result == null ? "" : responseInfo.result.trim());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // msg and the exception itself are not forwarded; only the code chooses between
                // the two callbacks.
                if (error.getExceptionCode() == 0) {
                    callback.onSuccess();
                } else {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 解析成回调泛型所指的 bean
     */
    public <B extends BaseBean> void post(String path, final Callbacks.BeanCallback<B> callback) {
        // Resolved once per call, before the request is sent.
        final Class<B> beanClass = beanClassOf(callback);
        send(path, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                B bean = null;
                // Parse errors are caught and logged, so a malformed body takes the same onEmpty
                // path as a null body instead of throwing inside the callback.
                try {
                    if (responseInfo.result != null) {
                        bean = GsonHelper.fromJson2(responseInfo.result.trim(), beanClass);
                    }
                } catch (RuntimeException e) {
                    DebugLog.logError("解析失败：" + e);
                }
                // Checks run in order: no bean, then nonzero recode, then success; e.g. a reply
                // with recode 3 and errmsg x goes to onFailed(x).
                if (bean == null) {
                    callback.onEmpty();
                } else if (bean.getRecode() != 0) {
                    callback.onFailed(bean.getErrmsg());
                } else {
                    callback.onLoaded(bean);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onEmpty();
            }
        });
    }

    private void send(String path, RequestCallBack<String> callBack) {
        String url = path.trim();
        // The path is trimmed first so leading spaces don't defeat the check, and https also
        // starts with http. A path like /detector/api/submit/s/updateuserinfo becomes apiBaseUrl +
        // path + versionQuery, while a full address gets no versionQuery.
        if (!url.startsWith("http")) {
            url = AppConstants.apiBaseUrl + url + AppGlobals.versionQuery;
        }
        // A new HttpUtils is created for each request, and the method is always POST.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 回调类（或其父类）所实现的 BeanCallback<X> 中的 X；取不到时用 BaseBean
     */
    @SuppressWarnings("unchecked")
    private static <B extends BaseBean> Class<B> beanClassOf(Object callback) {
        // Walks the callback's class and its superclasses, checking only the interfaces each one
        // declares; the first BeanCallback<X> whose argument resolves to a class wins.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == Callbacks.BeanCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A parameterized argument is reduced to its raw class, e.g.
                    // BeanCallback<Foo<Bar>> gives Foo. A type variable is neither kind, so it is
                    // skipped and the search goes on.
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return (Class<B>) arg;
                    }
                }
            }
        }
        // Used when nothing matched, in which case the reply is parsed as a plain BaseBean.
        return (Class<B>) BaseBean.class;
    }
}
