/*
 * Loads the native face libraries when the class is first used and exposes native bitmap
 * conversions. It also draws face boxes onto a surface canvas, offers coordinate rotations and
 * mirrors for rectangles and points, and measures the mean luma of an NV21 frame. Every transform
 * changes the Rect or Point passed in and returns that same object.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.fendetia.facesdk.soloader.SoDownloadManager;
import com.matrixcv.androidapi.face.FaceRect;

public class Utils {

    static{
        // The system library path is tried first. If either load fails, both libraries are loaded
        // by absolute path from SoDownloadManager.mFilePath, so those files must exist there
        // before first use.
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load( SoDownloadManager.mFilePath+"/libfacesdk.so");
            System.load( SoDownloadManager.mFilePath+"/libface-jni.so");
        }
    }

    private static native boolean doARGB2Gray(Bitmap src, Bitmap dst);
    public static native void RotateBitmapAlpha8(Bitmap src, Bitmap dst);
    public static native void NV21ToGrayBitmap(byte[] pFrameData, Bitmap bmpOut);

    /**
     * Only ARGB_8888 input is accepted. The output is an ALPHA_8 bitmap of the same size filled by
     * native doARGB2Gray; null is returned for the wrong config or a native failure.
     */
    public static Bitmap ARGB2Gray(Bitmap src) {
        if (src.getConfig() != Bitmap.Config.ARGB_8888)
            return null;
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ALPHA_8);
        if (!doARGB2Gray(src, dst))
            return null;
        return dst;
    }
    
    public static void drawFaceRect(SurfaceHolder sHolder, Canvas canvas, FaceRect face, int width, int height, boolean frontCamera, boolean DrawOriRect, int fcolor) {
        if (canvas != null) {
        	
        	 // The surface is scaled against the 640-tall, 480-wide image. A 1280 by 720 surface
        	 // gives hratio 2.0 and wratio 1.5.
        	 int HT = sHolder.getSurfaceFrame().height();
        	 int WT = sHolder.getSurfaceFrame().width();
        	 float hratio = (float )HT/(float )640;//img:640*480 cp:HT*WT
        	 float wratio = (float )WT/(float )480;//img:640*480 cp:HT*WT
        	
            Paint paint = new Paint();
            paint.setColor(fcolor);
            
            // fsize is one eighth of the box height, and the stroke is fsize/8 with a floor of 2.
            // A 320 height gives fsize 40 and stroke 5; a 100 height gives fsize 12, where 12/8 is
            // 1, so the stroke is 2.
            int fsize = (face.bound.bottom-face.bound.top)/8;
           
            if ( (fsize/8) >= 2) {
                 paint.setStrokeWidth(fsize/8);
            } else {
                 paint.setStrokeWidth(2);
            }
            
            Rect rect = face.bound;
            // rect is face.bound itself, so this mirroring across width also changes the caller's
            // FaceRect.
            if (frontCamera) {
                int temp = rect.top;
                rect.top = width - rect.bottom;
                rect.bottom = width - temp;
            }
            // The plain rectangle is drawn in raw image coordinates; only the corner-mark path
            // applies hratio and wratio.
            if (DrawOriRect) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rect, paint);
            } else {
                // The box is widened by fsize on each side, and each corner gets two strokes of
                // length fsize. With left 100 and fsize 40, l is 60 and the bottom-left horizontal
                // stroke runs to 100 before scaling.
                int len = fsize;
                int l = rect.left - len;
                int r = rect.right + len;
                int u = rect.top - len;
                int d = rect.bottom + len;
                canvas.drawLine(l*wratio, d*hratio, l*wratio, (d - len)*hratio, paint);
                canvas.drawLine(l*wratio, d*hratio, (l + len)*wratio, d*hratio, paint);
                canvas.drawLine(r*wratio, d*hratio, r*wratio, (d - len)*hratio, paint);
                canvas.drawLine(r*wratio, d*hratio, (r - len)*wratio, d*hratio, paint);
                canvas.drawLine(l*wratio, u*hratio, l*wratio, (u + len)*hratio, paint);
                canvas.drawLine(l*wratio, u*hratio, (l + len)*wratio, u*hratio, paint);
                canvas.drawLine(r*wratio, u*hratio, r*wratio, (u + len)*hratio, paint);
                canvas.drawLine(r*wratio, u*hratio, (r - len)*wratio, u*hratio, paint);
            }
        }
    }

    /**
     * 顺时针旋转90°
     */
    public static Rect RotateDeg90(Rect rect, int width, int height) {
        // The width argument is unused here. With height 480, rect (left 100, top 50, right 200,
        // bottom 150) becomes left 330, top 100, right 430, bottom 200.
        int tmp = rect.left;
        rect.left = height - rect.bottom;
        rect.bottom = rect.right;
        rect.right = height - rect.top;
        rect.top = tmp;
        return rect;
    }
    
    /**
     * 0°时的镜像修正
     */
    public static Rect roateDeg0(Rect rect, int width, int height) {
        // Both axes are reflected across width, and height is unused. With width 640, top 100 and
        // bottom 300 become 340 and 540, and left and right are handled the same way.
        int tmpL = rect.left;
        int tmpT = rect.top;
        rect.top = width - rect.bottom;
        rect.bottom = width - tmpT;
        rect.left = width - rect.right;
        rect.right = width - tmpL;
        return rect;
    }
    /**
     * 顺时针旋转90°
     */
    public static Point RotateDeg90(Point p, int width, int height) {
        // (x, y) becomes (height - y, x), so (100, 50) with height 480 becomes (430, 100).
        int tmp = p.x;
        p.x = height - p.y;
        p.y = tmp;
        return p;
    }
    
    /**
     * 0°时的镜像修正
     */
    public static Point RotateDeg0(Point p, int width, int height) {
        // (x, y) becomes (width - x, height - y); with 640x480, (100, 50) becomes (540, 430).
        int tmp = p.x;
        p.y = height - p.y;
        p.x = width - tmp;
        return p;
    }
    
    
    /**
     * 顺时针旋转180°
     */
    public static Rect roateDeg180(Rect rect, int width, int height) {
        // Top and bottom are shifted by width - height, which is 160 for 640x480, without any
        // flip. Left and right are unchanged.
        rect.top = width - height + rect.top;
        rect.bottom = width - height + rect.bottom;
        return rect;
    }
    
    /**
     * 顺时针旋转180°
     */
    public static Point RoteDeg180(Point p, int width, int height) {
        // Both coordinates are reflected, so (100, 50) at 640x480 becomes (540, 430).
        p.y = height - p.y;
        p.x = width - p.x;
        return p;
    }

    /**
     * 例如对后置录像时，颠倒180°时，对人脸位置修正
     */
    public static Rect roteAfterDeg180(Rect rect, int width, int height) {
        // Each edge is reflected on its own. With width 640, left 100 and right 200 become left
        // 540 and right 440; top and bottom change the same way against height.
        int lf = width - rect.left;
        int bt = height - rect.bottom;
        int rh = width - rect.right;
        int tp = height - rect.top;
        rect.left = lf;
        rect.bottom = bt;
        rect.right = rh;
        rect.top = tp;
        return rect;
    }
    
    /**
     * 水平镜像
     */
    public static Point roteAfterDeg0(Point p, int width, int height) {
        // Only x is reflected: x 100 with width 640 becomes 540.
        p.x = width - p.x;
        return p;
    }
    
    /**
     * 水平镜像
     */
    public static Rect roteAfterDeg0(Rect rect, int width, int height) {
        // The edges are swapped while reflecting, so left stays below right. With width 640, left
        // 100 and right 200 become left 440 and right 540.
        int lf = rect.left;
        rect.left = width - rect.right;
        rect.right = width - lf;
        return rect;
    }

    /**
     * Averages the first width*height bytes, the Y plane of an NV21 frame, each masked to 0–255. A
     * 640x480 frame sums 307200 values. A zero width or height divides 0.0 by 0 and returns NaN.
     */
    public static double getBright(byte[] NV21FrameData, int width, int height) {
        int y = 0;
        double sum = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                y = (NV21FrameData[j * width + i] & 0xff);
                y = y >= 0 ? y : 0;
                sum += y;
            }
        }
        sum /= (width * height);
        return sum;
    }
}
