// Stand-in for HttpException of the xUtils HTTP library (not served here), written from this
// project's callers: a failed request (no answer, or an answer with a status other than 2xx).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
