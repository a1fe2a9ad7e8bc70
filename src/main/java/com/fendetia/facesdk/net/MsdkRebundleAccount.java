/*
 * Uploads a face image with app_token, phone, format and position to the rebundle-account
 * endpoint, and passes the server's JSON through to the caller. When the reply's status field is
 * 200, the caller receives the data object. With any other status it receives the whole reply and
 * can read error_code and message itself. Transport failures and unparsable bodies become an
 * object carrying error_code 1000, so the fail callback always gets a JSONObject.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRebundleAccount {
    public MsdkRebundleAccount(final Context context,
    		                   File face,
                               String app_token, 
                               String phone,
                               String format,
                               String position,
                               final SuccessCallback successCallback,
                               final FailCallback failCallback) {
        final String url = "https://api.service.example/v1/app/request_rebundle_account";

        // The image goes under the name "face". The arguments after the two callbacks pair each
        // field name with its value.
        new HttpRequest(context, Request.HttpMethod.POST, url, "face", face,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
                                // optJSONObject returns null when data is missing or is not an
                                // object, and that null is passed on unchanged.
                                JSONObject jsoninfo = obj.optJSONObject("data");
                                if (successCallback != null)
                                	successCallback.onSuccess(jsoninfo);
                            } else {
                            	// The full reply, not only data, goes to the fail callback, so
                            	// error_code and message stay available.
                            	if (failCallback != null)
                            		failCallback.onFail(obj);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is reported like a transport failure.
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
	                    	// The literal has an unquoted key, which org.json parses leniently
	                    	// into {"error_code":1000}. If parsing failed, nothing would be
	                    	// reported, because the fail call sits in the same try.
	                    	JSONObject obj = new JSONObject("{error_code: 1000}");
	                    	if (failCallback != null)
	                    		failCallback.onFail(obj);
                    	} catch (JSONException e) {
                    		e.printStackTrace();
                    	}
                    }
                }, "app_token", app_token, 
                   "phone", phone, 
                   "format", format,
                   "position", position);
    }

    /**
     * Receives the reply's data object, which can be null.
     */
    public interface SuccessCallback {
        void onSuccess(JSONObject info);
    }

    public interface FailCallback {
        void onFail(JSONObject info);
    }
}
