/*
 * Stand-in for the matrixcv face tracker's FaceRect (com.matrixcv.androidapi.face), which is a
 * native library that cannot be had here. Written from the SDK's callers.
 */
package com.matrixcv.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
    public Rect bound;
    public Point[] point;
    public int id;
}
