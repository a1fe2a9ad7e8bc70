package com.example.administrator.mythirddemo.utils;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class AllUtils {

    // Screen width in pixels.
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
