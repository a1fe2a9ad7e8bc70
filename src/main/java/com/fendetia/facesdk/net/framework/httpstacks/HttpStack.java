/*
 * Lets HttpRequest run a Request without depending on the HTTP library that sends it.
 */
package com.fendetia.facesdk.net.framework.httpstacks;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.IOException;

/**
 * 执行请求, 返回 HTTP 200 时的响应正文
 */
public interface HttpStack {
    String performRequest(Request request) throws IOException;
}
