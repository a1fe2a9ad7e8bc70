/*
 * Uploads a face image with app_token and access_token to the user-verify endpoint, and passes the
 * server's JSON on. Unlike the other access_token requests, it neither checks nor updates the
 * cached token expiry. A status of 200 hands the data object to the success callback. Any other
 * status hands the whole reply to the fail callback. Transport failures and bodies that are not
 * JSON produce an object with error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkVerify {
    public MsdkVerify(final Context context,
                      File face,
                      String app_token,
                      String access_token,
                      final SuccessCallback successCallback,
                      final FailCallback failCallback) {
        final String url = "https://api.service.example/v1/user/verify";

        // The image goes under the name "face". The trailing arguments are field-name/value pairs.
        new HttpRequest(context, Request.HttpMethod.POST, url, "face", face, 
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
                                // data can be null when missing or not an object, and it is
                                // forwarded as is.
                                JSONObject jsoninfo = obj.optJSONObject("data");
                                if (successCallback != null) {
                                	successCallback.onSuccess(jsoninfo);
                                }
                                		
                            } else {
                            	if (failCallback != null) {
                            		failCallback.onFail(obj);
                            	}
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is reported like a transport failure.
                            e.printStackTrace();
                            if (failCallback != null) {
                                // If even the literal fails to parse, an empty JSONObject is sent
                                // instead, so the fail callback never receives null on this path.
                                JSONObject err = null;
                                try {
                                    err = new JSONObject("{error_code: 1000}");
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                                // The fallback object has no error_code, so a caller's optInt on
                                // it would read 0.
                                failCallback.onFail(err != null ? err : new JSONObject());
                            }
                        }
                    }
                }, new HttpRequest.FailCallback() {
                    @Override
                    public void onFail() {
                    	try {
	                    	// Parses leniently to {"error_code":1000}. The unquoted key is
	                    	// accepted by org.json.
	                    	JSONObject obj = new JSONObject("{error_code: 1000}");
	                    	if (failCallback != null)
	                    		failCallback.onFail(obj);
                    	} catch (JSONException e) {
                    		e.printStackTrace();
                    	}
                    }
                }, "app_token", app_token,
                   "access_token", access_token);
    }

    /**
     * Receives the reply's data object, which may be null.
     */
    public interface SuccessCallback {
        void onSuccess(JSONObject info);
    }

    public interface FailCallback {
        void onFail(JSONObject info);
    }
}
