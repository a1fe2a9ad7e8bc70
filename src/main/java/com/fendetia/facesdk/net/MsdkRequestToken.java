/*
 * Uploads a face image with app_token, auth_code, phone, format and position to the request-token
 * endpoint. It also sends a need_hack_detect flag taken from SuperIDUtils. The success callback
 * receives the whole reply rather than its data object, and it may throw JSONException while
 * reading that reply. Replies whose status is not 200 go to the fail callback as they are.
 * Transport failures and unparsable bodies go there as an object with error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRequestToken {
    public MsdkRequestToken(final Context context,
    		                File face,
                            String app_token, 
                            String auth_code, 
                            String phone,
                            String format,
                            String position,
                            final SuccessCallback successCallback,
                            final FailCallback failCallback) {
        final String url = "https://api.service.example/v1/app/request_token";
        //need hack detect
        final boolean isNeedHack = SuperIDUtils.appActionRight(context, "needHackDetect");

        // The last pair sends need_hack_detect as the text "true" or "false", built by string
        // concatenation.
        new HttpRequest(context, Request.HttpMethod.POST, url, "face", face,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A missing status field reads as 0, so such a reply goes to the fail
                            // callback.
                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
                                if (successCallback != null)
                                	successCallback.onSuccess(obj);
                            } else {
                            	if (failCallback != null)
                            		failCallback.onFail(obj);
                            }
                        } catch (JSONException e) {
                            // This also catches a JSONException thrown by successCallback. Like a
                            // body that is not JSON, it is printed and reported as a transport
                            // failure.
                            e.printStackTrace();
                            try {
                                if (failCallback != null)
                                    failCallback.onFail(new JSONObject("{error_code: 1000}"));
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }, new HttpRequest.FailCallback() {
                    @Override
                    public void onFail() {
                    	try {
	                    	// Parses to {"error_code":1000}. org.json accepts the unquoted key.
	                    	JSONObject obj = new JSONObject("{error_code: 1000}");
	                    	if (failCallback != null)
	                    		failCallback.onFail(obj);
                    	} catch (JSONException e) {
                    		e.printStackTrace();
                    	}
                    }
                }, "app_token", app_token, 
                   "auth_code", auth_code,
                   "phone", phone, 
                   "format", format,
                   "position", position,
                   "need_hack_detect", "" + isNeedHack);
    }

    /**
     * Receives the complete reply, including status and data. A JSONException it throws is caught
     * in onSuccess above.
     */
    public interface SuccessCallback {
        void onSuccess(JSONObject info) throws JSONException;
    }

    public interface FailCallback {
        void onFail(JSONObject info);
    }
}
