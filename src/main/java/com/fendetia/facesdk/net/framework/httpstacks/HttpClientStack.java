/*
 * Implements HttpStack with OkHttp. GET parameters become query parameters, and a POST without
 * files becomes a url-encoded form. A POST with files becomes multipart form data, with the text
 * fields first and then each file. The call blocks on the caller's thread, and any status other
 * than 200 is raised as IOException.
 */
package com.fendetia.facesdk.net.framework.httpstacks;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 客户端实现(API 9 以下使用), 由 OkHttp 完成请求
 */
public class HttpClientStack implements HttpStack {

    /**
     * One client is shared by all requests, so its connection pool is reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public String performRequest(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (request.getMethod() == Request.HttpMethod.GET) {
            HttpUrl.Builder url = HttpUrl.parse(request.getUrl()).newBuilder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                // addQueryParameter encodes each name and value, and appends to any query already
                // in the URL.
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build()).get();
        } else {
            RequestBody body;
            if (request.getFiles().isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                    multi.addFormDataPart(e.getKey(), e.getValue());
                }
                for (Map.Entry<String, File> e : request.getFiles().entrySet()) {
                    // Each file is streamed from disk as application/octet-stream under its form
                    // name, with the file's own name as filename.
                    multi.addFormDataPart(e.getKey(), e.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
                }
                body = multi.build();
            }
            builder.url(request.getUrl()).post(body);
        }
        // execute() blocks until the response arrives; HttpRequest calls it from a pool thread.
        Response response = CLIENT.newCall(builder.build()).execute();
        try {
            // Even other 2xx codes, such as 204, count as failure here.
            if (response.code() != 200) {
                throw new IOException("HTTP " + response.code());
            }
            // The body is read fully into a String before finally closes the response.
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
