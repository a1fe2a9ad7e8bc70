/*
 * Holds one detected face as two public, mutable fields that the constructor stores exactly as
 * given.
 */
package com.fendetia.facesdk.common;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 一张检测到的人脸: 关键点与人脸框(显示方向)
 */
public class SuperIdFace {
    public Point[] points;
    public Rect bound;

    public SuperIdFace(Point[] points, Rect bound) {
        this.points = points;
        this.bound = bound;
    }
}
