// Stand-in for ResponseInfo of the xUtils HTTP library (not served here), written from this
// project's callers: the body of a successful answer.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
