// Stand-in for HttpRequest of the xUtils HTTP library (not served here), written from this
// project's callers, which only name the request method.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
