/*
 * Ends the cached session by posting app_token and access_token, after first checking the cached
 * expiry locally. An expiry that has passed, or none at all, fails at once with 1007 and sends
 * nothing. When a success callback is set, a 200 reply removes the cached access token and reports
 * 200. Error replies map to integers. 1007 clears the token and its expiry, and 1016 passes
 * through. 1002 becomes 116, 115 or 1000. Unknown codes, unreadable replies and failed requests
 * become 1000. Only access_token and access_token_expired are ever removed, so other cached login
 * values stay.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkLogout {

    public interface SuccessCallback {
        void onSuccess(int status);
    }

    public interface FailCallback {
        void onFail(int error);
    }

    /**
     * The request is sent from the constructor, and results come only through the callbacks,
     * either of which may be null.
     */
    public MsdkLogout(final Context context, String app_token, String access_token, final MsdkLogout.SuccessCallback successCallback, final MsdkLogout.FailCallback failCallback) {

        // Same guard as MsdkGetAttributes: the cached expiry in seconds against the clock, with a
        // default of 0 when nothing is stored. For example, an expiry of 500 with the clock at 600
        // fails with 1007 and makes no network call.
        if(Cache.getIntCached(context,"access_token_expired",0) < System.currentTimeMillis()/1000){
            if (failCallback != null) {
                failCallback.onFail(1007);
            }
		} else {
			String api = "https://apis.facelogin.example/v1/user/sdk_logout";
            new HttpRequest(context, Request.HttpMethod.POST, api, null, null, new HttpRequest.SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);

                        if (obj.optInt("status")==200) {
                            //通知成功
                            if (successCallback != null) {
                                // Only the token is removed here. access_token_expired stays, so
                                // the local guard alone will not block a later call.
                                Cache.deleCached(context, "access_token");
                                successCallback.onSuccess(200);
                            }
                        } else {
                            // A missing error_code reads as 0 and ends in the default branch.
                            switch (obj.optInt("error_code")) {
                                case 1006:
                                {
                                    if (failCallback != null) {
                                        failCallback.onFail(1006);
                                    }
                                    // falls through to the expired-token handling
                                }
                                case 1007:
                                {
                                    // Removing the expiry as well makes the next guarded call fail
                                    // locally with 1007.
                                    Cache.deleCached(context, "access_token","access_token_expired");
                                    if (failCallback != null) {
                                        failCallback.onFail(1007);
                                    }
                                    break;
                                }
                                case 1016:
                                {
                                    if (failCallback != null) {
                                        failCallback.onFail(1016);
                                    }
                                    break;
                                }
                                case 1002: {
                                    //token无效
                                    if (failCallback != null) {
                                        // An invalid access_token gives 116 and clears the stored
                                        // token. An invalid app_token gives 115 and keeps it.
                                        // Other 1002 messages report 1000.
                                        if(obj.optString("message").equals("invalid \"access_token\"") ){
                                            // Clearing the expiry together with the token keeps
                                            // the local guard in step with the server's rejection.
                                            Cache.deleCached(context, "access_token","access_token_expired");
                                            failCallback.onFail(116);
                                        }else if(obj.optString("message").equals("invalid \"app_token\""))  {
                                            failCallback.onFail(115);
                                        }else {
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
                        // An unparsable response reports 1000.
                        e.printStackTrace();
                        if (failCallback != null) {
                            failCallback.onFail(1000);
                        }
                    }
                }
            }, new HttpRequest.FailCallback() {
                @Override
                public void onFail() {
                    // A failed request has no reply to inspect, so it is reported with the generic
                    // 1000 code.
                    if (failCallback != null) {
                        failCallback.onFail(1000);
                    }
                }
            }, "app_token", app_token, "access_token", access_token);

        }
    }
}
