/*
 * The constructor builds a Request from the rewritten URL, the form pairs and the files. It runs
 * the Request on a shared cached thread pool through the stack that HttpStackFactory supplies,
 * then posts the outcome to a main-looper Handler. A non-null body is routed to SuccessCallback; a
 * thrown exception is routed to FailCallback. hostUrl is public and is also used by other network
 * code to redirect a URL before connecting.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.httpstacks.HttpStackFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 构造即发出请求; 回调在主线程执行. kv 为成对的参数名和值, 值为 null 的参数和不存在的文件不发送.
 * 地址的主机由系统属性 app.host 决定, 没有设置时用代码中写的主机.
 */
public class HttpRequest {

    public interface SuccessCallback {
        void onSuccess(String result);
    }

    public interface FailCallback {
        void onFail();
    }

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * wait behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Handler sMainHandler;

    /**
     * Convenience form for at most one upload: fileMap returns an empty map when the field or the
     * file is null, so no file part is added.
     */
    public HttpRequest(Context context, Request.HttpMethod method, String url, String fileField, File file,
                       SuccessCallback successCallback, FailCallback failCallback, String... kv) {
        this(context, method, url, fileMap(fileField, file), successCallback, failCallback, kv);
    }

    public HttpRequest(Context context, Request.HttpMethod method, String url, Map<String, File> files,
                       final SuccessCallback successCallback, final FailCallback failCallback, String... kv) {
        final Request request = new Request(method, hostUrl(url));
        // Walks kv two at a time; with an odd length the last name has no value and is skipped,
        // e.g. five entries yield two pairs.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                request.getParams().put(kv[i], kv[i + 1]);
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                // exists() is checked here, at construction, before the worker thread ever reads
                // the file.
                if (e.getValue() != null && e.getValue().exists()) {
                    request.getFiles().put(e.getKey(), e.getValue());
                }
            }
        }
        // The Handler is obtained on the calling thread before the task is queued, so the worker
        // only posts to it.
        final Handler handler = mainHandler();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // The HttpStack implementations throw IOException on a non-200 status, so that
                    // case also lands here as a null body and takes the fail path.
                    body = HttpStackFactory.createHttpStack().performRequest(request);
                } catch (Exception e) {
                    body = null;
                }
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty but non-null body still counts as success.
                        if (result != null) {
                            if (successCallback != null) {
                                successCallback.onSuccess(result);
                            }
                        } else if (failCallback != null) {
                            failCallback.onFail();
                        }
                    }
                });
            }
        });
    }

    /**
     * Synchronized so concurrent constructors share one Handler; it is rebuilt only when the
     * cached one is not bound to the main looper.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Returns a mutable map holding the single field-to-file entry, or an empty map when either
     * argument is null.
     */
    private static Map<String, File> fileMap(String field, File file) {
        Map<String, File> files = new HashMap<String, File>();
        if (field != null && file != null) {
            files.put(field, file);
        }
        return files;
    }

    /**
     * 把地址的 scheme://host 换成 app.host 指定的服务器
     */
    public static String hostUrl(String url) {
        String host = System.getProperty("app.host");
        // The URL is returned untouched when the property is unset or empty, or url is null; a URL
        // without "://" is also left as is.
        if (host == null || host.equals("") || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + (path < 0 ? "" : url.substring(path));
    }
}
