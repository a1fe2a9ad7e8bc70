// Stand-in for Tencent of the Tencent QQ SDK (not served here), written from this project's
// callers. There is no QQ here: a share sends nothing anywhere and answers its listener on the main
// looper with onComplete, so the calling screen goes on as after a share; a result that reaches
// onActivityResultData answers onComplete for RESULT_OK and onCancel otherwise.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.open.utils.ThreadManager;

import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer("QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer("QZone", params, listener);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
    }

    private void answer(String target, Bundle params, final IUiListener listener) {
        Log.i("Tencent", "QQ stand-in (app " + appId + "): share to " + target + " not sent: " + params.getString("title") + " " + params.getString("targetUrl"));
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }
}
