/*
 * Uploads one face image as the "face" part, with app_token, device id, format and position
 * fields, and turns the reply into callbacks. A status-200 reply with a data object goes to
 * SuccessCallback. Otherwise FailCallback gets 115 for one exact invalid-app_token message, one of
 * four server codes unchanged, or 1000 for anything else.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不需要用户登录的人脸属性获取: 以 app_token 和设备号上传一张人脸图片
 */
public class MsdkAppGetAttributes {

    public interface SuccessCallback {
        void onSuccess(JSONObject data) throws JSONException;
    }

    public interface FailCallback {
        void onFail(int error);
    }

    public MsdkAppGetAttributes(final Context context, String app_token, String device_id, File file, String format,
                                String position, final SuccessCallback successCallback, final FailCallback failCallback) {
        String api = "https://apis.facelogin.example/v1/app/get_attributes";
        // If file is null or missing, the request is still sent, just without the face part.
        new HttpRequest(context, Request.HttpMethod.POST, api, "face", file, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("status") == 200 && obj.optJSONObject("data") != null) {
                        if (successCallback != null) {
                            successCallback.onSuccess(obj.optJSONObject("data"));
                        }
                    } else if (failCallback != null) {
                        int code = obj.optInt("error_code");
                        // The comparison is exact: a 1002 with any other message, or with none,
                        // becomes 1000.
                        if (code == 1002 && obj.optString("message").equals("invalid \"app_token\"")) {
                            failCallback.onFail(115);
                        } else if (code == 1006 || code == 1012 || code == 1016 || code == 1020) {
                            failCallback.onFail(code);
                        } else {
                            failCallback.onFail(1000);
                        }
                    }
                } catch (JSONException e) {
                    // Also catches a JSONException thrown by the caller's onSuccess, which then
                    // receives a fail call with 1000 as well.
                    e.printStackTrace();
                    if (failCallback != null) {
                        failCallback.onFail(1000);
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                if (failCallback != null) {
                    failCallback.onFail(1000);
                }
            }
        }, "app_token", app_token, "device_id", device_id, "format", format, "position", position);
    }
}
