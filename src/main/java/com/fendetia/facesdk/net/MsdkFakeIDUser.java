/*
 * Fetches the user record for an app uid with a GET that sends app_token and app_uid, then turns
 * the JSON reply into small integer codes for the caller. A status of 200 caches the returned
 * access_token and open_id and reports 1 to the success callback. error_code 1003 also reaches the
 * success callback, but reports 2 and caches nothing. Other replies, unreadable bodies and failed
 * requests reach the fail callback as mapped integers.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkFakeIDUser {

    /**
     * Receives 1 when the credentials were cached, or 2 when the reply carried error_code 1003.
     */
    public interface SuccessCallback {
        void onSuccess(int status);
    }

    public interface FailCallback {
        void onFail(int error);
    }

    /**
     * The request is sent from the constructor, so building an instance is the whole call. Results
     * arrive only through the two callbacks, and either callback may be null, which drops that
     * outcome.
     */
    public MsdkFakeIDUser(final Context context, final String app_token, final String uid, final MsdkFakeIDUser.SuccessCallback successCallback, final MsdkFakeIDUser.FailCallback failCallback){

        String api = "https://apis.facelogin.example/v1/user/fake_id";
        new HttpRequest(context, Request.HttpMethod.GET, api, null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject obj = new JSONObject(response);

                    // optInt gives 0 when status is missing, so such a reply falls through to the
                    // error_code switch.
                    if (obj.optInt("status")==200) {
                        JSONObject jsoninfo = obj.optJSONObject("data");
                        // Both keys are written in one call. A field missing from data is cached
                        // as the empty string, since optString defaults to "".
                        Cache.saveCached(context, "access_token", jsoninfo.optString("access_token"), "open_id", jsoninfo.optString("open_id"));

                        if (successCallback != null) {
                            successCallback.onSuccess(1);
                        }

                    } else {
                        // Mapping used here: 1003 gives success 2, 1002 gives 115 or 1000, 1006
                        // passes through, 1016 becomes 117, and any other code, including 0 for a
                        // missing error_code, gives 1000.
                        switch (obj.optInt("error_code")) {
                            case 1003: {
                                if (successCallback != null) {
                                    successCallback.onSuccess(2);
                                }
                                break;
                            }
                            case 1002: {
                                //token无效
                                if (failCallback != null) {
                                    // Only this exact message maps to 115. Any other 1002 message
                                    // is reported as 1000.
                                    if(obj.optString("message").equals("invalid \"app_token\""))  {
                                        failCallback.onFail(115);
                                    } else {
                                        failCallback.onFail(1000);
                                    }
                                }
                                break;
                            }
                            case 1006: {
                                if (failCallback != null) {
                                    failCallback.onFail(1006);
                                }
                                break;
                            }
                            // 1016 is renamed to 117 here, whereas MsdkGetAuthCode passes 1016
                            // through unchanged.
                            case 1016: {
                                if (failCallback != null) {
                                    failCallback.onFail(117);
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
                    // An unparsable response is reported as 1000.
                    e.printStackTrace();
                    if (failCallback != null) {
                        failCallback.onFail(1000);
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // A failed request carries no reply to inspect, so it shares 1000 with unreadable
                // replies.
                if (failCallback != null) {
                    failCallback.onFail(1000);
                }
            }
        }, "app_token", app_token, "app_uid", uid);

    }
}
