/*
 * Shared helpers for the face SDK: permission checks against the server-granted app_action, phone
 * and email parsing, display and keyboard helpers, bitmap cropping and rounding, NV21 camera-frame
 * decoding with rotation, and small file reads and writes under SDKConfig.TEMP_PATH. The file
 * helpers create the temp directory on demand and swallow IO errors, so callers see no failure.
 * Face avatar cropping reads a face rectangle cached under the facerect_ keys and falls back to a
 * centred square.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperIDUtils {

    /**
     * 功能权限: 只看服务端随 app_token 授予的 app_action, 没有授予的一律为 false
     */
    public static boolean appActionRight(Context context, String action) {
        // Rights come only from the app_action JSON stored with the app_token. An empty or
        // malformed value, or a missing key, gives false, so {"x":true} grants only x.
        String rights = Cache.getCached(context, "app_action");
        if (rights.equals("")) {
            return false;
        }
        try {
            return new JSONObject(rights).optBoolean(action, false);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * [0] 屏幕高, [1] 屏幕宽
     */
    public static int[] getScreenSizeArray(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height comes first, unlike the usual width-then-height order.
        return new int[]{dm.heightPixels, dm.widthPixels};
    }

    /**
     * "国家码-号码" 拆成 [0] 国家码, [1] 号码; 没有国家码时按 86
     */
    public static String[] resolveStringPhone(String phone) {
        if (phone == null) {
            return new String[]{"86", ""};
        }
        // Splits at the first dash, so "852-1234" gives ["852", "1234"]; without a dash, the whole
        // string is the number and the code is 86.
        int i = phone.indexOf("-");
        if (i < 0) {
            return new String[]{"86", phone};
        }
        return new String[]{phone.substring(0, i), phone.substring(i + 1)};
    }

    /**
     * "+86" 与号码合成 "86-号码"
     */
    public static String subStringPhone(String cc, String phone) {
        // Strips the plus and the spaces, so "+86" and "123 456" give "86-123456".
        return cc.replace("+", "") + "-" + phone.replace(" ", "");
    }

    public static boolean isMobileNO(String phone, boolean intl) {
        if (phone == null) {
            return false;
        }
        // Spaces are ignored; international numbers need 5 to 15 digits, and domestic ones need
        // exactly 11 digits starting with 1.
        String p = phone.replace(" ", "");
        if (intl) {
            return Pattern.matches("^\\d{5,15}$", p);
        }
        return Pattern.matches("^1\\d{10}$", p);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showKeyBoard(boolean show, EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // showSoftInput acts on the focused view, so focus is requested first.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 移动国家码, 取不到时为 ""
     */
    public static String getMCC(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        if (operator == null || operator.length() < 3) {
            return "";
        }
        // The network operator string starts with the three-digit mobile country code, followed by
        // the network code.
        return operator.substring(0, 3);
    }

    /**
     * 本机号码(去掉 +86), 取不到时为 ""
     */
    public static String getPhoneFromSMS(Context context) {
        String phone = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            phone = null;
        }
        if (phone == null) {
            return "";
        }
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        return phone;
    }

    /**
     * 按显示宽度截断: 中文算 2, 其他算 1, 超过 len 时截断并加 "..."
     */
    public static String judgeChina(String text, int len) {
        if (text == null) {
            return "";
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters in the range 0x4E00 to 0x9FA5 count as 2. With len 5, "ab中文c" counts 1,
            // 2, 4, 6 and returns "ab中..."; the ellipsis itself is not counted.
            count += (c >= 0x4e00 && c <= 0x9fa5) ? 2 : 1;
            if (count > len) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap, not a copy, when it has one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is at least 1 pixel;
        // setBounds below changes the drawable's own bounds.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // SRC_IN keeps the source pixels only where the rounded rectangle was drawn, leaving the
        // corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: URIs already carry the path; other URIs are looked up in the media store's DATA
        // column, which gives null when no row or value is found.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static boolean isIntentSafe(Context context, Intent intent) {
        // True when at least one activity can handle the intent, so it can be started.
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    public static Bitmap getBitmapByPath(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 竖屏采集图(480x640)中按缓存的人脸框取头像, 没有人脸框时取中间的正方形
     */
    public static Bitmap clipFaceAvatar(Context context, Bitmap bmp) {
        return clip(context, bmp);
    }

    /**
     * Landscape variant; it crops exactly like clipFaceAvatar.
     */
    public static Bitmap clipLandFaceAvatar(Context context, Bitmap bmp) {
        return clip(context, bmp);
    }

    private static Bitmap clip(Context context, Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int left = Cache.getIntCached(context, "facerect_left", -1);
        int top = Cache.getIntCached(context, "facerect_top", -1);
        int right = Cache.getIntCached(context, "facerect_right", -1);
        int bottom = Cache.getIntCached(context, "facerect_bottom", -1);
        Rect r;
        // The cached rectangle is used only when it was stored (not -1), has a positive size and
        // lies inside the bitmap; otherwise a 480x640 image gives the centred square (0, 80, 480,
        // 560).
        if (left >= 0 && top >= 0 && right > left && bottom > top && right <= w && bottom <= h) {
            r = new Rect(left, top, right, bottom);
        } else {
            int size = Math.min(w, h);
            r = new Rect((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        }
        return Bitmap.createBitmap(bmp, r.left, r.top, r.width(), r.height());
    }

    public static void saveBitmap(Bitmap bitmap, String name, int quality) {
        File dir = new File(SDKConfig.TEMP_PATH);
        dir.mkdirs();
        try {
            // Writes <name>.JPEG, replacing any earlier file with that name.
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * NV21 帧(640x480)转成 JPEG, 按 angle 旋转后写到 TEMP_PATH/face.bin
     */
    public static void savenv21topic(Context context, byte[] nv21, int ratio, int angle) {
        // Always writes to the same face.bin, so each call replaces the previous frame; ratio is
        // the JPEG quality.
        Bitmap bmp = nv21ToBitmap(nv21, 640, 480, angle);
        File dir = new File(SDKConfig.TEMP_PATH);
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, "face.bin"));
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, ratio, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * NV21 转 ARGB 位图并顺时针旋转 angle 度; 90 的倍数直接在像素上旋转
     */
    static Bitmap nv21ToBitmap(byte[] nv21, int width, int height, int angle) {
        int[] argb = nv21ToArgb(nv21, width, height);
        // Normalises the angle into 0..359, so -90 becomes 270, which is three clockwise quarter
        // turns.
        int turn = ((angle % 360) + 360) % 360;
        if (turn % 90 != 0) {
            Matrix m = new Matrix();
            // Other angles are rotated through a Matrix with filtering; the result is the rotated
            // bounding box, which is larger than the frame.
            m.postRotate(angle);
            Bitmap bmp = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
            return Bitmap.createBitmap(bmp, 0, 0, width, height, m, true);
        }
        int w = width;
        int h = height;
        // Each pass turns the pixels a quarter turn clockwise: pixel (x, y) of a w-by-h image
        // moves to row x, column h-1-y, and the sides swap, so 640x480 at 90 becomes 480x640.
        for (; turn > 0; turn -= 90) {
            int[] out = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    out[x * h + (h - 1 - y)] = argb[y * w + x];
                }
            }
            argb = out;
            int t = w;
            w = h;
            h = t;
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int[] nv21ToArgb(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        // NV21 stores width*height luma bytes first, then one interleaved V,U pair for each 2x2
        // block of pixels.
        int frame = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (0xff & nv21[j * width + i]) - 16;
                if (y < 0) {
                    y = 0;
                }
                // Uses row j>>1 of the chroma plane, with i rounded down to even so both pixels of
                // a pair share the same values; V comes before U.
                int uv = frame + (j >> 1) * width + (i & ~1);
                int v = (0xff & nv21[uv]) - 128;
                int u = (0xff & nv21[uv + 1]) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // The channels are 18-bit fixed-point values; the shifts keep the top 8 bits of
                // each and place them in R, G and B.
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int v) {
        // Bounds each channel to 0..262143, the 18-bit range that the packing in nv21ToArgb
        // expects.
        return v < 0 ? 0 : (v > 262143 ? 262143 : v);
    }

    /**
     * 设备号: 取 ANDROID_ID, 取不到时生成一个
     */
    public static String getSidDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.equals("")) {
            // A random UUID differs on every call, so SuperID keeps the first one in Cache under
            // device_id.
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    public static void writeSth(String file, String content) {
        File dir = new File(SDKConfig.TEMP_PATH);
        dir.mkdirs();
        try {
            FileWriter writer = new FileWriter(new File(dir, file));
            try {
                // Null content writes an empty file.
                writer.write(content == null ? "" : content);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readSth(String file) {
        File f = new File(SDKConfig.TEMP_PATH, file);
        if (!f.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(f));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped when lines are joined, and a missing or unreadable
                    // file gives "".
                    sb.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }

    public static int dipToPixels(Context context, int dip) {
        // Rounds to nearest, so 3 dip at density 1.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
