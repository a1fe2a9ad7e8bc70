/*
 * Posts the device model, SDK and OS versions, event data and extra info with the app token. It
 * reports back with JSON objects rather than int codes. Status 200 passes the data object,
 * possibly null, to SuccessCallback. Any other status passes the whole reply to FailCallback, and
 * parse or transport failures pass a small object holding error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传体验统计数据
 */
public class MsdkAnalytics {

    public interface SuccessCallback {
        void onSuccess(JSONObject data);
    }

    public interface FailCallback {
        void onFail(JSONObject error);
    }

    public MsdkAnalytics(final Context context, String app_token, String model, String sdkVer, String osVer,
                         String events, String other, final SuccessCallback successCallback,
                         final FailCallback failCallback) {
        String api = "https://api.service.example/v1/app/analytics";
        // No file is attached, so the request carries only form fields.
        new HttpRequest(context, Request.HttpMethod.POST, api, null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Unlike the other calls, a missing data object still counts as success, and
                    // optJSONObject then hands null to the callback.
                    if (obj.optInt("status") == 200) {
                        if (successCallback != null) {
                            successCallback.onSuccess(obj.optJSONObject("data"));
                        }
                    } else if (failCallback != null) {
                        // The whole reply is passed on so the caller can read error_code and
                        // message itself.
                        failCallback.onFail(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (failCallback != null) {
                        try {
                            // org.json parses leniently, so the unquoted key is accepted; the
                            // nested try only satisfies the checked JSONException.
                            failCallback.onFail(new JSONObject("{error_code: 1000}"));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                if (failCallback != null) {
                    try {
                        failCallback.onFail(new JSONObject("{error_code: 1000}"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "app_token", app_token, "model", model, "sdk_version", sdkVer, "os_version", osVer,
                "events", events, "other", other);
    }
}
