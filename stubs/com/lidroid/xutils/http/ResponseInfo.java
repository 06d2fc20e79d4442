// Working replacement for xUtils 2 ResponseInfo: the result handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

/**
 * Carries only the result here, unlike xUtils 2, which also gives the status code and headers.
 */
public final class ResponseInfo<T> {

    /** The response body as a UTF-8 String for send(), or the written File for download(). */
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
