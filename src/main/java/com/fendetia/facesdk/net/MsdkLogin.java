/*
 * Logs a user in with one face image and a phone number. The image goes as the face part, with
 * app_token, phone, format, position, the SuperID business flag and the hack-detect right as
 * fields. On status 200 the session values from data are cached first, together with the phone
 * that was passed in, and the whole reply then goes to the success callback. Other statuses give
 * the fail callback the whole reply. Parse and transport failures give it an object holding only
 * error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkLogin {

    public interface SuccessCallback {
        void onSuccess(JSONObject jsonObject);
    }

    public interface FailCallback {
        void onFail(JSONObject jsonObject);
    }

    /**
     * phone is final because the reply handler captures it and caches it as given, rather than
     * reading it back from the reply.
     */
    public MsdkLogin( final Context context,File file,String app_token, final String phone,String format,String position, final MsdkLogin.SuccessCallback successCallback,final MsdkLogin.FailCallback failCallback) {

        String api = "https://apis.facelogin.example/v1/user/sdk_login";

        boolean isNeedHack = SuperIDUtils.appActionRight(context, "needHackDetect");

        HttpRequest request = new HttpRequest(context, Request.HttpMethod.POST,api, "face", file, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("status")==200) {

                        JSONObject jsoninfo = obj.optJSONObject("data");
                        // Caching happens before the callback, so the callback can already read
                        // the new session from Cache. Fields missing from data are stored as "".
                        Cache.saveCached(context, "access_token", jsoninfo.optString("access_token"), "uid", jsoninfo.optString("app_uid"), "open_id", jsoninfo.optString("open_id"), "phone", phone, "server_request_token", jsoninfo.optString("server_request_token"), "resource_id", jsoninfo.optString("resource_id"), "info", jsoninfo.optString("info"));
                        // A missing expired field stores 0, which the expiry guards in
                        // MsdkGetAttributes and MsdkLogout treat as already expired.
                        Cache.saveIntCached(context, "access_token_expired", jsoninfo.optInt("expired"));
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
                        // Built from a map, so no second checked parse is needed inside this
                        // catch.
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
        }, "app_token", app_token, "phone", phone,"format", format,"position", position,"is_business", SuperID.getInstance().getIsbusiness(),"need_hack_detect",isNeedHack+"");
    }
}
