/*
 * Asks the server whether an open ID is authorized for an app, and caches the user's access token
 * when it is. The constructor does all the work. It sends a GET with app_token and open_id through
 * HttpRequest, whose two callbacks parse the reply and turn it into a call on this class's
 * SuccessCallback or FailCallback. A success reply yields 1 when the ID is authorized and 2 when
 * it is not, and server error 1003 also yields 2. Transport failures, unlisted error codes and
 * unparsable bodies all report 1000. Either callback may be null, and then that outcome is
 * dropped.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check openid to see if it is authorized
 */
public class MsdkOpenIDAuthorized {
    /**
     * Building the object issues the request, and there is nothing to call afterwards. Results
     * come only through the two callbacks passed here.
     */
    public MsdkOpenIDAuthorized(final Context context,
    		                 String app_token,
                             String openid,
                             final SuccessCallback successCallback,
                             final FailCallback failCallback) {
        final String url = "https://api.service.example/v1/app/openid_authorized";

        // The two nulls take the place of the field name and file that the face-upload requests
        // pass. The arguments after the callbacks pair each field name with its value.
        new HttpRequest(context, Request.HttpMethod.GET, url, null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Success is decided by the status field in the body, not by the HTTP
                            // response. A missing status reads as 0 and goes to the error branch.
                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
                            	JSONObject jsoninfo = obj.optJSONObject("data");
                                // optBoolean yields false when the flag is missing, so an absent
                                // flag reports 2 rather than 1.
                                if (jsoninfo.optBoolean("authorized")) {
                                	//save access_token
                                	Cache.saveCached(context, "access_token", jsoninfo.optString("access_token"));
                                	//save access_token expired
                            		Cache.saveIntCached(context, "access_token_expired", obj.optInt("access_token_expired"));
                                	
                                    // The token and its expiry are stored before the callback
                                    // runs, so onSuccess(1) can already read them from the cache.
                                    // The expiry is taken from the top-level reply, not from data,
                                    // and optInt stores 0 when it is absent.
                                    if (successCallback != null)
                                        successCallback.onSuccess(1);
                                } else {
                                    if (successCallback != null)
                                        successCallback.onSuccess(2);
                                }
                            } else {
                                // Server codes map to SDK codes as follows: 1002 becomes 115 or
                                // 1000 depending on the message, 1006 passes through, 1016 becomes
                                // 117, and 1003 is reported as "not authorized".
                                switch(obj.optInt("error_code")) {
                                case 1002:
                                	if (failCallback != null) {
                                		// A 1002 with any other message reports 1000.
                                		if (obj.optString("message").equals("invalid \"app_token\""))
                                			failCallback.onFail(115);
                                		else
                                			failCallback.onFail(1000);
                                	}
                                	break;
                                case 1003:
                                	// 1003 goes to successCallback with 2, the same value as an
                                	// explicit unauthorized reply.
                                	if (successCallback != null)
                                		successCallback.onSuccess(2);
                                	break;
                                case 1006:
                                	if (failCallback != null)
                                		failCallback.onFail(1006);
                                	break;
                                case 1016:
                                	if (failCallback != null)
                                		failCallback.onFail(117);
                                	break;
                                default:
                                	if (failCallback != null)
                                		failCallback.onFail(1000);
                                } 
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON reports 1000.
                            e.printStackTrace();
                            if (failCallback != null)
                                failCallback.onFail(1000);
                        }
                    }
                }, new HttpRequest.FailCallback() {
                    @Override
                    public void onFail() {
                    	// A transport failure carries no detail, so each one becomes 1000.
                    	if (failCallback != null)
                    		failCallback.onFail(1000);
                    }
                }, "app_token", app_token,
                   "open_id", openid);
    }

    /**
     * Receives 1 when the open ID is authorized and 2 when it is not.
     */
    public interface SuccessCallback {
        void onSuccess(int result);
    }

    public interface FailCallback {
    	/**
	     * 115 此开发者token不有效
	     * 1000:网络错误
	     * */
        void onFail(int errorCode);
    }
}
