// Working replacement for xUtils 2 HttpUtils: real HTTP with java.net.HttpURLConnection, run on a
// background pool, with every callback delivered on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * Only the two timeouts can be configured here, unlike xUtils 2's HttpUtils, which also sets the
 * retry count, user agent, cookies and a GET response cache.
 */
public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private int connectTimeout;
    private int soTimeout;

    public HttpUtils() {
        this(DEFAULT_TIMEOUT);
    }

    /** connTimeout (ms) is used for both connecting and reading. */
    public HttpUtils(int connTimeout) {
        this.connectTimeout = connTimeout;
        this.soTimeout = connTimeout;
    }

    /** Connect timeout in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    /** Read (socket) timeout in milliseconds. */
    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    /**
     * Sends a request; the body is delivered as a UTF-8 String. For GET the query-string params
     * go on the URL; for POST the query-string and body params go form-urlencoded in the body,
     * or as multipart/form-data when a file was added.
     */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url,
            RequestParams params, RequestCallBack<T> callBack) {
        return HttpHandler.start(method, url, params, callBack, null, false, false,
                connectTimeout, soTimeout);
    }

    /** Downloads url with GET into the file at target, replacing what was there. */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    /**
     * Downloads url with GET into target. autoResume continues an existing partial file with a
     * Range request; autoRename renames the file to the server's Content-Disposition filename.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume,
            boolean autoRename, RequestCallBack<File> callback) {
        return HttpHandler.start(HttpRequest.HttpMethod.GET, url, null, callback,
                new File(target), autoResume, autoRename, connectTimeout, soTimeout);
    }
}
