/*
 * Downloads an image on a new background thread into a per-phone file in the temp directory,
 * decodes it, and posts the Bitmap to the Activity's UI thread through ImageCallBack. A non-200
 * response, any exception while downloading, or a file that does not decode ends the thread
 * silently, so the callback runs only when a Bitmap was produced.
 */
package com.fendetia.facesdk.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台下载网络头像, 存为 TEMP_PATH/<phone>.JPEG 后在主线程回调
 */
public class AsyncBitmapLoader {

    public interface ImageCallBack {
        void imageLoad(ImageView imageView, Bitmap bitmap);
    }

    public void loadBitmap(final Activity activity, final String phone, final ImageView imageView, final String url,
                           final ImageCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                // The name depends on phone alone, so a second load for the same phone overwrites
                // the earlier download.
                final File file = new File(SDKConfig.TEMP_PATH, phone + ".JPEG");
                try {
                    // hostUrl may replace the scheme and host with the app.host system property
                    // before connecting.
                    HttpURLConnection conn = (HttpURLConnection) new URL(HttpRequest.hostUrl(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        conn.disconnect();
                        return;
                    }
                    // The temp directory is created only after the server has answered 200, so a
                    // failed request leaves nothing on disk.
                    new File(SDKConfig.TEMP_PATH).mkdirs();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                } catch (Exception e) {
                    return;
                }
                // Decoding runs off the UI thread; a null result means the saved bytes were not a
                // decodable image.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the Activity may have started
                        // finishing while the download ran.
                        if (callBack != null && !activity.isFinishing()) {
                            callBack.imageLoad(imageView, bitmap);
                        }
                    }
                });
            }
        }.start();
    }
}
