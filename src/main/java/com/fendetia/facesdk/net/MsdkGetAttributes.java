/*
 * Posts one face image to read attributes for the logged-in user, guarded by the cached access
 * token expiry. If the cached expiry, in seconds, has already passed, the fail callback gets 1007
 * and no request is sent. A 200 reply with a non-empty data field caches the new expiry and
 * data.resource_id, then hands data to the success callback. Error replies map to integers. 1006,
 * 1007, 1016, 1017 and 1018 pass through. 1002 becomes 116, 115 or 1000, and any other code
 * becomes 1000. Both 1007 and the access_token case of 1002 also clear the cached token and its
 * expiry.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkGetAttributes {

    /**
     * May throw JSONException. Such an exception from the callback is caught below and reported as
     * 1000.
     */
    public interface SuccessCallback {
        void onSuccess(JSONObject data) throws JSONException;
    }

    /**
     * Receives a server code passed through, a mapped code (115 or 116), or 1000 for anything
     * unclassified.
     */
    public interface FailCallback {
        void onFail(int error);
    }

    /**
     * access_token is sent as given, not read from Cache. format and position go as plain fields
     * beside the image part named face.
     */
    public MsdkGetAttributes(final Context context, String app_token, String access_token, File file,String format,String position, final MsdkGetAttributes.SuccessCallback successCallback, final MsdkGetAttributes.FailCallback failCallback){
        // Compares in whole seconds. With nothing cached, the default 0 is below the current time,
        // so the call fails with 1007 until MsdkLogin or MsdkLeTVSignUp stores an expiry. For
        // example, a stored 1700 with the clock at 1800 fails, while a stored 1900 goes ahead.
        if(Cache.getIntCached(context,"access_token_expired",0) < System.currentTimeMillis()/1000){
            if (failCallback != null) {
                failCallback.onFail(1007);
            }
        } else {
            String api = "https://apis.facelogin.example/v1/user/get_attributes";
            new HttpRequest(context, Request.HttpMethod.POST, api, "face", file, new HttpRequest.SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // optString returns "" when data is missing, so a 200 reply without data
                        // enters the switch. There optInt gives 0 for a missing error_code, and
                        // the default branch reports 1000.
                        if (obj.optInt("status")==200 && !obj.optString("data").equals("") ) {

                            // The expiry comes from the reply's top-level field, not from data. If
                            // that field is missing, optInt stores 0, and the next guarded call
                            // then fails locally with 1007.
                            Cache.saveIntCached(context, "access_token_expired", obj.optInt("access_token_expired"));
                            Cache.saveCached(context, "resource_id", obj.optJSONObject("data").optString("resource_id"));
                            if (successCallback != null) {
                                successCallback.onSuccess(obj.optJSONObject("data"));
                            } else {
                                if (failCallback != null) {
                                    failCallback.onFail(1000);
                                }
                            }

                        } else {
                            switch (obj.optInt("error_code")) {
                                case 1018: {
                                    if (failCallback != null) {
                                        failCallback.onFail(1018);
                                    }
                                    break;
                                }
                                case 1006: {
                                    if (failCallback != null) {
                                        failCallback.onFail(1006);
                                    }
                                    break;
                                }
                                case 1007: {
                                    // Clearing the expiry too means the guard above fails the next
                                    // call at once, without sending the stale token.
                                    Cache.deleCached(context, "access_token", "access_token_expired");
                                    if (failCallback != null) {
                                        failCallback.onFail(1007);
                                    }
                                    break;
                                }
                                case 1016: {
                                    if (failCallback != null) {
                                        failCallback.onFail(1016);
                                    }
                                    break;
                                }
                                case 1017: {
                                    if (failCallback != null) {
                                        failCallback.onFail(1017);
                                    }
                                    break;
                                }
                                case 1002: {
                                    //token无效
                                    if (failCallback != null) {
                                        // An invalid access_token maps to 116 and clears the
                                        // stored token. An invalid app_token maps to 115 and keeps
                                        // it. Any other 1002 message reports 1000.
                                        if (obj.optString("message").equals("invalid \"access_token\"")) {
                                            Cache.deleCached(context, "access_token", "access_token_expired");
                                            failCallback.onFail(116);
                                        } else if (obj.optString("message").equals("invalid \"app_token\"")) {
                                            failCallback.onFail(115);
                                        } else {
                                            failCallback.onFail(1000);
                                        }
                                    }
                                    break;
                                }
                                default: {
                                    if (failCallback != null) {
                                        failCallback.onFail(1000);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (JSONException e) {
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
            }, "app_token", app_token, "access_token", access_token, "format",format,"position", position);
        }
    }
}
