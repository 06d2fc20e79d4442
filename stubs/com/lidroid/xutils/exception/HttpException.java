// Working replacement for xUtils 2 HttpException: carries the HTTP status code (0 for I/O errors).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int exceptionCode;

    /** A failure with an HTTP status code and its reason phrase. */
    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** A transport failure (no HTTP status); the code is 0. */
    public HttpException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status code, or 0 when the request failed before a status was received. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
