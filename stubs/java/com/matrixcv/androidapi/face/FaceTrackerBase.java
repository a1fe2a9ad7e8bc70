/*
 * Stand-in for the matrixcv face tracker's FaceTrackerBase (com.matrixcv.androidapi.face), a
 * native library that cannot be had here. Written from the SDK's callers.
 */
package com.matrixcv.androidapi.face;

public abstract class FaceTrackerBase {
    /**
     * direction: 0..3, rotation of the frame in quarter turns. Returns the faces found, or an
     * empty array.
     */
    public abstract FaceRect[] trackNV21(byte[] nv21, int direction);
}
