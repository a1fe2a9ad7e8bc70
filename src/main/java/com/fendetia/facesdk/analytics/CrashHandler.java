/*
 * Process-wide uncaught exception handler that logs crashes while mIsCatch is set, then passes
 * them on to the handler that was installed before it.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.util.Log;

/**
 * SDK 页面运行时的未捕获异常记录: mIsCatch 为 true 时记录日志, 然后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler sInstance;
    public boolean mIsCatch;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this handler is already installed keeps mDefaultHandler from pointing at
        // itself, which would make uncaughtException call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mIsCatch) {
            Log.e("SuperID", "uncaught exception in " + thread.getName(), ex);
        }
        // With no earlier handler, the exception stops here after logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
