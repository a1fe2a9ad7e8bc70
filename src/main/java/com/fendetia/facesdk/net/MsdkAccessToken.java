/*
 * Posts app_token, request_token, app_uid and info, with an optional avatar upload, and maps the
 * reply onto two callbacks. A JSON reply with status 200 and a data object hands that object to
 * SuccessCallback. Every other outcome calls FailCallback with an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户确认授权: 以注册得到的 request_token 换取 access_token, 可附带头像
 */
public class MsdkAccessToken {

    public interface SuccessCallback {
        void onSuccess(JSONObject data) throws JSONException;
    }

    public interface FailCallback {
        void onFail(int error);
    }

    public MsdkAccessToken(final Context context, String app_token, String request_token, String app_uid, String info,
                           File avatar, final SuccessCallback successCallback, final FailCallback failCallback) {
        String api = "https://api.service.example/v1/app/access_token";
        // A null avatar, or a file that does not exist, simply sends no avatar part.
        new HttpRequest(context, Request.HttpMethod.POST, api, "avatar", avatar, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status 200 without a data object is treated as a failure, not a success.
                    if (obj.optInt("status") == 200 && obj.optJSONObject("data") != null) {
                        if (successCallback != null) {
                            successCallback.onSuccess(obj.optJSONObject("data"));
                        }
                    } else if (failCallback != null) {
                        int code = obj.optInt("error_code");
                        // These server codes reach the caller unchanged.
                        if (code == 1006 || code == 1011 || code == 1016) {
                            failCallback.onFail(code);
                        } else if (code == 1002 && obj.optString("message").equals("invalid \"app_token\"")) {
                            failCallback.onFail(115);
                        } else {
                            // Catch-all code, also used when error_code is absent, since optInt
                            // then returns 0.
                            failCallback.onFail(1000);
                        }
                    }
                } catch (JSONException e) {
                    // Reached for a body that is not JSON, and also for a JSONException thrown by
                    // the caller's onSuccess, which then gets a fail call with 1000 as well.
                    e.printStackTrace();
                    if (failCallback != null) {
                        failCallback.onFail(1000);
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // Transport errors, non-200 HTTP statuses and exceptions from the stack all arrive
                // here.
                if (failCallback != null) {
                    failCallback.onFail(1000);
                }
            }
        }, "app_token", app_token, "request_token", request_token, "app_uid", app_uid, "info", info);
    }
}
