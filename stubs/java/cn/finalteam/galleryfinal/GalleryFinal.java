// Stand-in for GalleryFinal of the "galleryfinal" photo picker (not served here), written from
// this project's callers. openGallerySingle starts GalleryPickActivity, which hands on to
// Android's own picker (ACTION_GET_CONTENT, image/*), copies the picked image into a file under
// the app's files dir and answers the callback with that file's path. GalleryFinal.init(Context)
// must run first (App.onCreate); without it the callback gets onHanlderFailure.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static Context sContext;
    private static int sRequestCode;
    private static OnHanlderResultCallback sCallback;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (sContext == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal未初始化");
            }
            return;
        }
        sRequestCode = requestCode;
        sCallback = callback;
        Intent intent = new Intent(sContext, GalleryPickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }

    static void success(String path) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            List<PhotoInfo> list = new ArrayList<>();
            list.add(new PhotoInfo(path));
            callback.onHanlderSuccess(sRequestCode, list);
        }
    }

    static void failure(String errorMsg) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onHanlderFailure(sRequestCode, errorMsg);
        }
    }
}
