/*
 * Draws a detected face box over a camera preview canvas, and saves a 640x480 NV21 frame as a
 * rotated JPEG in the SDK's temp directory.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.matrixcv.androidapi.face.FaceRect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacesFeatureUtils {

    /**
     * 在画布上画人脸框. width/height 为图像宽高, 按画布大小缩放; 前置摄像头左右镜像.
     * drawOri 为 true 时画整个矩形, 否则只画四个角.
     */
    public static void drawFaceRect(Canvas canvas, FaceRect face, int width, int height, boolean front,
                                    boolean drawOri) {
        if (canvas == null || face == null || face.bound == null) {
            return;
        }
        // Image width and height are swapped here, so face coordinates are read in a
        // height-by-width frame; a 480x640 canvas over a 640x480 frame gives sx = sy = 1.
        float sx = (float) canvas.getWidth() / height;
        float sy = (float) canvas.getHeight() / width;
        Rect r = face.bound;
        float left = r.left * sx;
        float right = r.right * sx;
        // Front-camera previews are mirrored: with a canvas width of 480, left 100 and right 200
        // become 280 and 380.
        if (front) {
            float l = canvas.getWidth() - right;
            right = canvas.getWidth() - left;
            left = l;
        }
        float top = r.top * sy;
        float bottom = r.bottom * sy;
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke grows with the box (a 256 px tall box gets 4) but never drops below 2.
        paint.setStrokeWidth(Math.max(2, (bottom - top) / 64));
        if (drawOri) {
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            // Each corner mark is one eighth of the box height long.
            float len = (bottom - top) / 8;
            canvas.drawLine(left, top, left + len, top, paint);
            canvas.drawLine(left, top, left, top + len, paint);
            canvas.drawLine(right, top, right - len, top, paint);
            canvas.drawLine(right, top, right, top + len, paint);
            canvas.drawLine(left, bottom, left + len, bottom, paint);
            canvas.drawLine(left, bottom, left, bottom - len, paint);
            canvas.drawLine(right, bottom, right - len, bottom, paint);
            canvas.drawLine(right, bottom, right, bottom - len, paint);
        }
    }

    /**
     * NV21 帧(640x480)转 JPEG, 旋转 angle 后写到 TEMP_PATH/name
     */
    public static void savenv21topic(byte[] nv21, int quality, int angle, String name) {
        Bitmap bmp = SuperIDUtils.nv21ToBitmap(nv21, 640, 480, angle);
        File dir = new File(SDKConfig.TEMP_PATH);
        // mkdirs creates the temp directory if needed; a write failure is only printed, and the
        // file name is used exactly as given.
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
