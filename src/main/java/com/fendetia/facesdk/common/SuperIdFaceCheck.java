/*
 * Runs a face tracker on 640x480 NV21 camera frames and returns each face's box and landmark
 * points, rotated and mirrored into display orientation. One shared instance comes from
 * getInstance. The tracker is static and is created only when SuperIDUtils.appActionRight allows
 * "canUseCoreFaceSDK"; without it, checkFace logs and returns an empty list. destroyCheck drops
 * the tracker, and the next getInstance builds a fresh instance and tries to create the tracker
 * again.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.hardware.Camera;

import com.matrixcv.androidapi.face.FaceRect;
import com.matrixcv.androidapi.face.FaceTrackerBase;
import com.matrixcv.androidapi.face.Multitrack;

import java.util.ArrayList;

public class SuperIdFaceCheck {

    private static SuperIdFaceCheck ourInstance;
    /**
     * The tracker is built for this frame size, and every coordinate transform below assumes it.
     */
    private final static int PIXEL_WIDTH = 640;
    private final static int PIXEL_HEIGHT = 480;
    private static FaceTrackerBase mTracker = null;
    public static SuperIdFaceCheck getInstance(Context mContext) {
        // A null tracker covers first use, use after destroyCheck, and an earlier refused check.
        // So the permission is checked again on each call until a tracker exists.
        if (ourInstance == null || mTracker == null) {
            ourInstance = new SuperIdFaceCheck(mContext);
        }
        return ourInstance;
    }

    private SuperIdFaceCheck(Context mContext){
        if (mTracker == null&& SuperIDUtils.appActionRight(mContext, "canUseCoreFaceSDK")) {
            mTracker = new Multitrack(PIXEL_WIDTH, PIXEL_HEIGHT);
        }
    }

    public ArrayList<SuperIdFace> checkFace(byte[] data, int mOpenedCamera, int cameraDisplayOrientation, int rotation){
        ArrayList<SuperIdFace> list = new ArrayList<SuperIdFace>();
        if (mTracker != null) {
            // rotation & 1 picks the odd values 1 and 3, and XOR with 2 swaps them. For example,
            // the front camera at rotation 1 becomes 3, while 0 and 2 are left alone.
            if( mOpenedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT && (rotation & 1) == 1){
                // 前置摄像头在90°/270°时互换方向
                rotation ^= 2;
            }
            int sImageMode;
            // Display orientations 270 and 180 fix the image mode at 1 and 2. Any other
            // orientation passes the possibly swapped rotation through unchanged.
            if (cameraDisplayOrientation == 270) {
                sImageMode = 1;
            } else if (cameraDisplayOrientation == 180) {
                sImageMode = 2;
            } else {
                sImageMode = rotation;
            }

            // A null result leaves the list empty.
            FaceRect[] faces = mTracker.trackNV21(data, sImageMode);
            if (faces != null) {
                for (FaceRect face : faces) {
                    // 将人脸坐标转换到显示方向
                    roteFace(face, cameraDisplayOrientation, mOpenedCamera);
                    SuperIdFace superFace = new SuperIdFace(face.point, face.bound);
                    list.add( superFace);
                }
            }
        }else {
            DebugMode.debug("缺少权限！");
        }
        return list;
    }

    public void destroyCheck(){
        // Because mTracker is static, this affects every holder of the shared instance; checkFace
        // returns empty lists until getInstance recreates it.
        mTracker = null;
    }

    /**
     * 按显示方向和摄像头旋转人脸框和特征点
     */
    private void roteFace(FaceRect rect, int rotate, int openedCamera) {
        // Orientation 270 uses the library's RotateDeg270 on the box and points, and 90 uses
        // RotateDeg90. At 180, the front camera (id 1) only shifts the box, while the rear camera
        // reflects both box and points. At 0, only the front camera is transformed. Any other
        // value leaves coordinates untouched, and the front camera is mirrored afterwards in every
        // case.
        DebugMode.debug(">>>cameraInfo>>>"+rotate+">>>mOpenedCamera=>>>"+openedCamera);
        if (rotate == 270) {
            rect.bound = com.matrixcv.androidapi.face.Utils.RotateDeg270(rect.bound, SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
            for (int i = 0; i < rect.point.length; i++) {
                rect.point[i] = com.matrixcv.androidapi.face.Utils.RotateDeg270(rect.point[i], SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
            }
        } else if (rotate == 180) {
            if (openedCamera == 1) {
                rect.bound = Utils.roateDeg180(rect.bound, SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
            } else {
                rect.bound = Utils.roteAfterDeg180(rect.bound, SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
                for (int i = 0; i < rect.point.length; i++) {
                    rect.point[i] = Utils.RoteDeg180(rect.point[i], SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
                }
            }
        } else if( rotate == 0){
            if( openedCamera == 1){
                rect.bound = Utils.roateDeg0(rect.bound, SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
                for (int i = 0; i < rect.point.length; i++) {
                    rect.point[i] = Utils.RotateDeg0(rect.point[i], SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
                }
            }
        } else if (rotate == 90) {
            rect.bound = Utils.RotateDeg90(rect.bound, SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
            for (int i = 0; i < rect.point.length; i++) {
                rect.point[i] = Utils.RotateDeg90(rect.point[i], SuperIdFaceCheck.PIXEL_WIDTH, SuperIdFaceCheck.PIXEL_HEIGHT);
            }
        }
        // 前置摄像头需要镜像修正
        if (openedCamera == 1) {
            changeFrontCamera(rect, rotate);
        }
    }

    // 前置摄像头的镜像修正
    private void changeFrontCamera(FaceRect face, int rotate) {
        // The box is reflected across 640, so top 100 and bottom 300 become top 340 and bottom
        // 540. Point y is reflected across 480 at orientations 0 and 180 and across 640 otherwise;
        // for example, y 100 at 90 becomes 540.
        int temp = face.bound.top;
        face.bound.top = PIXEL_WIDTH - face.bound.bottom;
        face.bound.bottom = PIXEL_WIDTH - temp;
        int width = 0;
        if (rotate == 0 || rotate == 180) {
            width = PIXEL_HEIGHT;
        } else {
            width = PIXEL_WIDTH;
        }
        for (int i = 0; i < face.point.length; i++) {
            face.point[i].y = width - face.point[i].y;
        }
    }
}
