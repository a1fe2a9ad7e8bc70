/*
 * Registers a user through a single sign-on token, posting face image files with app_token,
 * sso_token, position, the SuperID business flag and the hack-detect right. On status 200 the data
 * object goes to the success callback. The returned access token, uid, open id, phone, resource
 * id, info and expiry are then cached, and MsdkGetAttributes and MsdkLogout later check that
 * expiry. Any other status passes the whole reply to the fail callback. Parse and transport
 * failures pass an object with error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkLeTVSignUp {

    public interface SuccessCallback {
        /**
         * May throw JSONException. The handler below catches it and reports error_code 1000, and
         * in that case the caching that follows the call does not run.
         */
        void onSuccess(JSONObject jsonObject) throws JSONException;
    }

    public interface FailCallback {
        void onFail(JSONObject jsonObject);
    }

    public MsdkLeTVSignUp(final Context context, Map<String, File> files,String app_token,String sso_token, String position, final MsdkLeTVSignUp.SuccessCallback successCallback, final MsdkLeTVSignUp.FailCallback failCallback) {

        String api = "https://apis.facelogin.example/v1/user/sdk_letv_signup";

        boolean isNeedHack = SuperIDUtils.appActionRight(context, "needHackDetect");
        new HttpRequest(context, Request.HttpMethod.POST,api, files, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("status")==200) {
                        if (successCallback != null) {
                            // The callback runs before the cache writes, so code inside it that
                            // reads Cache still sees the previous session.
                            successCallback.onSuccess(obj.optJSONObject("data"));

                            JSONObject jsoninfo = obj.optJSONObject("data");
                            Cache.saveCached(context, "access_token", jsoninfo.optString("access_token"), "uid", jsoninfo.optString("app_uid"), "open_id", jsoninfo.optString("open_id"), "phone", jsoninfo.optString("phone"), "resource_id", jsoninfo.optString("resource_id"), "info", jsoninfo.optString("info"));
                            // The expiry is read from data.expired. MsdkGetAttributes and
                            // MsdkLogout compare it with the current time in seconds, and a
                            // missing field stores 0, which counts as already expired.
                            Cache.saveIntCached(context, "access_token_expired", jsoninfo.optInt("expired"));
                        }
                    } else {
                        if (failCallback != null) {
                            failCallback.onFail(obj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A nested try is needed because the string-literal JSONObject constructor
                    // declares JSONException.
                    try {
                        if (failCallback != null) {
                            failCallback.onFail(new JSONObject("{error_code: 1000}"));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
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
        }, "app_token", app_token,"sso_token",sso_token,"position",position  , "is_business", SuperID.getInstance().getIsbusiness(),"need_hack_detect",isNeedHack+"");
    }
}
