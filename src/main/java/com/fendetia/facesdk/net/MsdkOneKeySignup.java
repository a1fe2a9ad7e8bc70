/*
 * Registers a user in one step from face image files and profile fields. It posts name, email,
 * phone, position, app uid and info with app_token, the SuperID business flag and the hack-detect
 * right. On status 200 the whole reply, not just data, goes to the success callback, and other
 * statuses give the fail callback the whole reply. Nothing is cached. A failed request gives an
 * object with error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkOneKeySignup {

    public interface SuccessCallback {
        /**
         * Receives the whole reply. A JSONException it throws is caught by the handler below.
         */
        void onSuccess(JSONObject jsonObject) throws JSONException;
    }

    public interface FailCallback {
        void onFail(JSONObject jsonObject);
    }

    public MsdkOneKeySignup( final Context context,Map<String, File> files,String app_token,String name, String email, String phone,String position,String app_uid, String info,final MsdkOneKeySignup.SuccessCallback successCallback,final MsdkOneKeySignup.FailCallback failCallback) {

        String api = "https://apis.facelogin.example/v1/user/sdk_onekey_signup";

        // Read once, before the request is sent, and sent as "true" or "false".
        boolean isNeedHack = SuperIDUtils.appActionRight(context, "needHackDetect");

        new HttpRequest(context, Request.HttpMethod.POST, api, files, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("status")==200) {
                        if (successCallback != null) {
                            successCallback.onSuccess(obj);
                        }
                    } else {
                        if (failCallback != null) {
                            failCallback.onFail(obj);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException thrown by the success callback itself also lands here; it is
                    // printed and reported to the fail callback.
                    e.printStackTrace();
                    if (failCallback != null) {
                        // Unlike the object built for a failed request, this one is empty, so a
                        // caller reading error_code finds no value here.
                        failCallback.onFail(new JSONObject());
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    // The unquoted-key literal is accepted by org.json and yields error_code 1000.
                    JSONObject obj = new JSONObject("{error_code: 1000}");
                    if (failCallback != null) {
                        failCallback.onFail(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "app_token", app_token, "name", name, "email", email, "phone", phone,"position", position, "app_uid", app_uid, "info", info, "is_business", SuperID.getInstance().getIsbusiness(),"need_hack_detect", isNeedHack+"");
    }
}
