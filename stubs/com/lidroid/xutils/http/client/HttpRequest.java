// Working replacement for xUtils 2 HttpRequest: only the HTTP method enum the app passes to HttpUtils.send.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    /** The request methods the app uses; the name is sent as the HTTP method. */
    public enum HttpMethod {
        GET,
        POST
    }
}
