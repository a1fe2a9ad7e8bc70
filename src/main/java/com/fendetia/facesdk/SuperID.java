/*
 * Entry point of the face SDK: it keeps one shared instance with capture settings, fetches and
 * caches an app_token from the server, and launches the face-detection activity. initFaceSDK
 * records the host activity's orientation and starts a token request when no token is cached.
 * getFaceFeatures uses the cached token, or requests one first. Token requests are shared through
 * two static callback lists, so callers that arrive while a request is pending wait on a single
 * HTTP call, and finishRequest then notifies all of them. Values are read and written through
 * Cache under the keys device_id, app_token, app_action and access_token.
 */
package com.fendetia.facesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;

import com.fendetia.facesdk.aty.Aty_NormalFaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.HttpRequest;
import com.fendetia.facesdk.net.MsdkUpdateAppInfo;
import com.fendetia.facesdk.net.framework.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸SDK入口: 初始化, 申请app_token, 启动人脸信息获取
 */
public class SuperID {

    public interface SuccessCallback {
        void onSuccess(String result);
    }

    public interface FailCallback {
        void onFail();
    }

    public interface IntSuccessCallback {
        void onSuccess(int result);
    }

    public interface IntFailCallback {
        void onFail(int error);
    }

    private static SuperID sInstance;
    // app_token 请求进行中时, 后来的调用方排队等待同一个结果
    private static List<SuccessCallback> sWaitSuccess;
    private static List<FailCallback> sWaitFail;

    /**
     * Stays -1 until initFaceSDK stores the host activity's requested orientation; of these
     * private settings, only this one is ever reassigned.
     */
    private int mOrientation = -1;
    private String mIsbusiness = "false";
    private int mCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int mFrame = 5;
    private int mFaceLimit = 100;

    public static SuperID getInstance() {
        if (sInstance == null) {
            sInstance = new SuperID();
        }
        return sInstance;
    }

    /**
     * 记录主页面方向和设备号, 没有app_token时去申请
     */
    public static void initFaceSDK(Activity activity) {
        getInstance().mOrientation = activity.getRequestedOrientation();
        // The device id is created only once, because getSidDeviceID may return a new random value
        // on each call; requestApptoken later sends the cached id.
        if (Cache.getCached(activity, "device_id").equals("")) {
            Cache.saveCached(activity, "device_id", SuperIDUtils.getSidDeviceID(activity));
        }
        if (Cache.getCached(activity, "app_token").equals("")) {
            // Null callbacks just start the request, so the token is cached before getFaceFeatures
            // needs it.
            requestApptoken(activity, null, null);
        }
    }

    /**
     * 人脸信息获取(action 5), 结果以 requestCode 0 返回调用页面
     */
    public static void getFaceFeatures(final Activity activity) {
        if (!Cache.getCached(activity, "app_token").equals("")) {
            startFaceFeatures(activity);
        } else {
            // 申请失败时同样启动, 由人脸页面自己的 app_token 检查结束
            requestApptoken(activity, new SuccessCallback() {
                @Override
                public void onSuccess(String result) {
                    startFaceFeatures(activity);
                }
            }, new FailCallback() {
                @Override
                public void onFail() {
                    startFaceFeatures(activity);
                }
            });
        }
    }

    private static void startFaceFeatures(Activity activity) {
        // The token callback may arrive after the activity has begun finishing; in that case no
        // child activity is started.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, Aty_NormalFaceDetect.class);
        intent.putExtra("intent_action", 5);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 申请 app_token, 成功后保存 app_token 与服务端授予的功能权限 app_action
     */
    public static void requestApptoken(final Context context, SuccessCallback successCallback,
                                       FailCallback failCallback) {
        // A non-null waiting list marks a request in flight: later callers only add their
        // callbacks and return, so one HTTP call serves them all.
        boolean running = sWaitSuccess != null;
        if (!running) {
            sWaitSuccess = new ArrayList<SuccessCallback>();
            sWaitFail = new ArrayList<FailCallback>();
        }
        if (successCallback != null) {
            sWaitSuccess.add(successCallback);
        }
        if (failCallback != null) {
            sWaitFail.add(failCallback);
        }
        if (running) {
            return;
        }
        if (Cache.getCached(context, "device_id").equals("")) {
            Cache.saveCached(context, "device_id", SuperIDUtils.getSidDeviceID(context));
        }
        String url = "https://api.service.example/v1/app/app_token";
        new HttpRequest(context, Request.HttpMethod.POST, url, null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject data = obj.optJSONObject("data");
                    // Success needs status 200, a data object and a non-empty app_token; anything
                    // else, including unparsable JSON, falls through to the failure path.
                    if (obj.optInt("status") == 200 && data != null && !data.optString("app_token").equals("")) {
                        JSONObject action = data.optJSONObject("app_action");
                        // A missing app_action is stored as "{}", which appActionRight reads as no
                        // rights.
                        Cache.saveCached(context, "app_token", data.optString("app_token"),
                                "app_action", action == null ? "{}" : action.toString());
                        finishRequest(data.optString("app_token"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishRequest(null);
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // A network failure notifies every waiting caller through its fail callback.
                finishRequest(null);
            }
        }, "package_name", context.getPackageName(), "device_id", Cache.getCached(context, "device_id"),
                "sdk_version", "20160809", "os_version", String.valueOf(Build.VERSION.SDK_INT));
    }

    private static void finishRequest(String appToken) {
        // The lists are detached before any callback runs, so a callback that calls
        // requestApptoken again starts a fresh request instead of joining the finished one.
        List<SuccessCallback> success = sWaitSuccess;
        List<FailCallback> fail = sWaitFail;
        sWaitSuccess = null;
        sWaitFail = null;
        // A null token means failure and only the fail callbacks run; a caller that passed only a
        // success callback is never told.
        if (appToken != null) {
            for (SuccessCallback callback : success) {
                callback.onSuccess(appToken);
            }
        } else {
            for (FailCallback callback : fail) {
                callback.onFail();
            }
        }
    }

    /**
     * 把 key,value 成对组成 JSON 字符串
     */
    public static String formatInfo(Context context, String... kv) {
        JSONObject obj = new JSONObject();
        try {
            // Keys and values are read in pairs and an odd trailing key is dropped, so
            // ("a","1","b") yields {"a":"1"}. A put error ends the loop but keeps the pairs added
            // so far.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                obj.put(kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 把APP的用户资料更新到已登录的账户
     */
    public static void updateAppInfo(Activity activity, String info, final IntSuccessCallback successCallback,
                                     final IntFailCallback failCallback) {
        // Sends the cached app_token and access_token along with the info; either callback may be
        // null, in which case it is skipped.
        new MsdkUpdateAppInfo(activity, Cache.getCached(activity, "app_token"),
                Cache.getCached(activity, "access_token"), info, new MsdkUpdateAppInfo.SuccessCallback() {
            @Override
            public void onSuccess(int result) {
                if (successCallback != null) {
                    successCallback.onSuccess(result);
                }
            }
        }, new MsdkUpdateAppInfo.FailCallback() {
            @Override
            public void onFail(int error) {
                if (failCallback != null) {
                    failCallback.onFail(error);
                }
            }
        });
    }

    /**
     * 上传积累的体验数据
     */
    public static void requestUploadData(Activity activity) {
        com.fendetia.facesdk.analytics.ExperientialAnalytics.getAnalyticsInstance(
                activity.getApplicationContext()).uploadAnalytics();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public String getIsbusiness() {
        return mIsbusiness;
    }

    public int getCameraType() {
        return mCameraType;
    }

    public int getFrame() {
        return mFrame;
    }

    public int getFaceLimit() {
        return mFaceLimit;
    }
}
