/*
 * Stand-in for the matrixcv image helpers (com.matrixcv.androidapi.face.Utils), part of a native
 * library that cannot be had here. Written from the SDK's callers.
 */
package com.matrixcv.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public class Utils {

    /** Rotates a rect in a width x height frame by 270 degrees into the height x width frame. */
    public static Rect RotateDeg270(Rect r, int width, int height) {
        return new Rect(r.top, width - r.right, r.bottom, width - r.left);
    }

    public static Point RotateDeg270(Point p, int width, int height) {
        return new Point(p.y, width - p.x);
    }

    /** Copies the luma plane of an NV21 frame into an ALPHA_8 bitmap of the same size. */
    public static void NV21ToGrayBitmap(byte[] nv21, Bitmap out) {
        int w = out.getWidth();
        int h = out.getHeight();
        if (nv21 == null || nv21.length < w * h) {
            return;
        }
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (nv21[i] & 0xff) << 24;
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
