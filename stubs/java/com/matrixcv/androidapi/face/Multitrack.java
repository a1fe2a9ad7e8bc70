/*
 * Stand-in for the matrixcv multi-face tracker (com.matrixcv.androidapi.face), a native library
 * that cannot be had here. It finds no real faces: it reports one "face" where the frame's luma
 * (Y plane) has a block brighter than the frame's mean, as the bounding box of those pixels, and
 * no face in a flat frame. The same box keeps the same id while it is tracked.
 */
package com.matrixcv.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

public class Multitrack extends FaceTrackerBase {
    private final int mWidth;
    private final int mHeight;
    private int mNextId = 1;
    private Rect mLast;
    private int mLastId;

    public Multitrack(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public FaceRect[] trackNV21(byte[] nv21, int direction) {
        int frame = mWidth * mHeight;
        if (nv21 == null || nv21.length < frame) {
            return new FaceRect[0];
        }
        long sum = 0;
        for (int i = 0; i < frame; i += 4) {
            sum += nv21[i] & 0xff;
        }
        int mean = (int) (sum / (frame / 4));
        int threshold = mean + 32;
        int left = mWidth, top = mHeight, right = -1, bottom = -1;
        for (int y = 0; y < mHeight; y += 2) {
            for (int x = 0; x < mWidth; x += 2) {
                if ((nv21[y * mWidth + x] & 0xff) > threshold) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            mLast = null;
            return new FaceRect[0];
        }
        FaceRect face = new FaceRect();
        face.bound = new Rect(left, top, right + 1, bottom + 1);
        if (mLast == null || !Rect.intersects(mLast, face.bound)) {
            mLastId = mNextId++;
        }
        mLast = new Rect(face.bound);
        face.id = mLastId;
        int cx = face.bound.centerX();
        int w = face.bound.width();
        int h = face.bound.height();
        // eyes, nose, mouth corners
        face.point = new Point[]{
                new Point(left + w * 3 / 10, top + h * 4 / 10),
                new Point(left + w * 7 / 10, top + h * 4 / 10),
                new Point(cx, top + h * 6 / 10),
                new Point(left + w * 35 / 100, top + h * 8 / 10),
                new Point(left + w * 65 / 100, top + h * 8 / 10)};
        return new FaceRect[]{face};
    }
}
