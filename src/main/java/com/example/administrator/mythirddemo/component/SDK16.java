/*
 * Static helper that hands a Runnable to View.postOnAnimation, an API 16 call; TargetApi only
 * quiets lint, so callers must check the API level.
 */
package com.example.administrator.mythirddemo.component;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 功能：由于postOnAnimation方法是api16才支持所以用此类来做适配
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View itemView, Runnable runnable) {
        itemView.postOnAnimation(runnable);
    }
}
