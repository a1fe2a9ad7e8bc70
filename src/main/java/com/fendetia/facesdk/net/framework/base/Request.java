/*
 * Plain holder whose method and URL are fixed at construction, with mutable parameter and file
 * maps that callers fill through the getters before a stack sends it.
 */
package com.fendetia.facesdk.net.framework.base;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求: 方法, 地址, 表单参数和要上传的文件
 */
public class Request {

    public enum HttpMethod {
        GET, POST
    }

    private final HttpMethod mMethod;
    private final String mUrl;
    /**
     * LinkedHashMap keeps insertion order, so fields go out in the order they were added; putting
     * the same name twice keeps only the last value.
     */
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    private final Map<String, File> mFiles = new LinkedHashMap<String, File>();

    public Request(HttpMethod method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public HttpMethod getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Map<String, File> getFiles() {
        return mFiles;
    }
}
