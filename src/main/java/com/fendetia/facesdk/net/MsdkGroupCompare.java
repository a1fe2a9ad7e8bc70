/*
 * Posts one face image to compare against a group, sending app_token, group_id, source_app_id and
 * the app's hack-detect right. Success is decided by a message field equal to "success" rather
 * than by status. Both callbacks receive the whole reply object. An unreadable reply, or a failed
 * request, gives the fail callback an object holding only error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkGroupCompare {

    public interface SuccessCallback {
        void onSuccess(JSONObject jsonObject);
    }

    public interface FailCallback {
        void onFail(JSONObject jsonObject);
    }

    public MsdkGroupCompare( final Context context,String app_token,String group_id,String source_app_id, File file,final MsdkGroupCompare.SuccessCallback successCallback,final MsdkGroupCompare.FailCallback failCallback) {

        String api = "https://apis.facelogin.example/v1/group/compare";

        // Evaluated once at construction and sent as "true" or "false".
        boolean isNeedHack = SuperIDUtils.appActionRight(context, "needHackDetect");

        new HttpRequest(context, Request.HttpMethod.POST, api, "face", file, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A reply with status 200 but some other message still goes to the fail
                    // callback. A missing message reads as "" and also fails.
                    if(obj.optString("message").equals("success")) {
                        if (successCallback != null) {
                            successCallback.onSuccess(obj);
                        }
                    } else {
                        if (failCallback != null) {
                            failCallback.onFail(obj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (failCallback != null) {
                        // Built from a map, so nothing inside this catch block can throw another
                        // parse exception.
                        failCallback.onFail(new JSONObject(Collections.singletonMap("error_code", 1000)));
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    JSONObject obj = new JSONObject("{error_code: 1000}");
                    if (failCallback != null) {
                        failCallback.onFail(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "app_token", app_token, "group_id", group_id, "source_app_id", source_app_id, "need_hack_detect", isNeedHack+"");
    }
}
