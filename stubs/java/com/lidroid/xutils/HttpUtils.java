// Stand-in for HttpUtils of the xUtils HTTP library (not served here), written from this
// project's callers: send() posts the RequestParams over OkHttp (multipart/form-data when a file
// is among them, else an url-encoded form) and answers the callback on the main looper with the
// body as a String (any 2xx status) or with an HttpException (no answer or another status).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * This stub returns nothing, unlike xUtils, whose send returns an HttpHandler that lets the
     * caller cancel the request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        RequestBody body;
        boolean hasFile = false;
        for (RequestParams.Param p : params.getBodyParams()) {
            hasFile |= p.file != null;
        }
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (RequestParams.Param p : params.getBodyParams()) {
                if (p.file != null) {
                    multipart.addFormDataPart(p.name, p.file.getName(), RequestBody.create(MediaType.parse(p.mimeType), p.file));
                } else {
                    multipart.addFormDataPart(p.name, p.value == null ? "" : p.value);
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (RequestParams.Param p : params.getBodyParams()) {
                form.add(p.name, p.value == null ? "" : p.value);
            }
            body = form.build();
        }
        Request request = new Request.Builder().url(url).method(method.name(), body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final boolean ok = response.isSuccessful();
                final String status = response.code() + " " + response.message();
                MAIN.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (ok) {
                            callBack.onSuccess(new ResponseInfo<T>((T) text));
                        } else {
                            callBack.onFailure(new HttpException(status), text);
                        }
                    }
                });
            }
        });
    }
}
