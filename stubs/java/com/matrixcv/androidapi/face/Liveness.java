/*
 * Stand-in for the matrixcv liveness check (com.matrixcv.androidapi.face), a native library that
 * cannot be had here. It checks nothing: a face with key points counts as live (result 1), a
 * call without points as not live (result 0).
 */
package com.matrixcv.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Point;

public class Liveness {

    public static class LiveResult {
        private final int mResult;
        private final float mScore;

        LiveResult(int result, float score) {
            mResult = result;
            mScore = score;
        }

        /** 0 and 2: not live; 1: live */
        public int getResult() {
            return mResult;
        }

        public float getScore() {
            return mScore;
        }
    }

    public void reset() {
    }

    public LiveResult livenessGray(Bitmap gray, Point[] points) {
        if (points == null || points.length == 0) {
            return new LiveResult(0, 0f);
        }
        return new LiveResult(1, 1f);
    }
}
