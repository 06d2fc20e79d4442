// Working replacement for xUtils 2 RequestCallBack: every method is called on the main looper.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Lacks xUtils 2's onCancelled and progress-rate setting.
 */
public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    /** Called once before the request is sent. */
    public void onStart() {
    }

    /**
     * Progress of an upload (isUploading true, multipart bodies) or of reading the response
     * (isUploading false). total is the expected size in bytes, current the bytes done so far.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** error.getExceptionCode() is the HTTP status, or 0 for a transport failure. */
    public abstract void onFailure(HttpException error, String msg);
}
