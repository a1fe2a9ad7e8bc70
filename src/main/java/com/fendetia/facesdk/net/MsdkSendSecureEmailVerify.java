/*
 * Posts app_token, request_token and email to the secure-email send_verify endpoint. A reply with
 * status 200 hands its data object to the success callback. Otherwise the server's error_code is
 * mapped to an integer SDK code for the fail callback: 1006 and 1011 pass through unchanged, 1016
 * becomes 117, and 1002 becomes 115 only when the message names an invalid app_token. Every other
 * case becomes 1000, including transport failures and unparsable bodies.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkSendSecureEmailVerify {
    public MsdkSendSecureEmailVerify(final Context context,
                                       String app_token,
                                       String request_token,
                                       String email,
                                       final SuccessCallback successCallback,
                                       final FailCallback failCallback) {
        final String url = "https://api.service.example/v1/user/secure_email/send_verify";

        // No file is attached, so the field-name and file arguments are null.
        new HttpRequest(context,  Request.HttpMethod.POST, url, null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
                                // data can be null if the reply lacks it, and it is passed on
                                // unchanged.
                                JSONObject jsondata = obj.optJSONObject("data");

                                if (successCallback != null)
                                    successCallback.onSuccess(jsondata);
                            } else {
                                // Examples: a non-200 reply with error_code 1011 gives
                                // onFail(1011). Error_code 1002 with the message invalid
                                // "app_token" gives onFail(115), and any other 1002 message gives
                                // onFail(1000).
                                switch(obj.optInt("error_code")) {
                                case 1002:
                                	if (failCallback != null) {
                                		if (obj.optString("message").equals("invalid \"app_token\"")) {
                                			failCallback.onFail(115);
                                			
                                			// This break leaves the switch. Any other 1002 message
                                			// reaches the line below and reports 1000.
                                			break;
                                		}
                                	}
                                	if (failCallback != null)
                                		failCallback.onFail(1000);
                                    break;
                                case 1006:
                                	if (failCallback != null)
                                		failCallback.onFail(1006);
                                	break;
                                case 1011:
                                	if (failCallback != null)
                                		failCallback.onFail(1011);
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
                    	// Each transport failure maps to 1000.
                    	if (failCallback != null)
                    		failCallback.onFail(1000);
                    }
                }, "app_token", app_token,
                   "request_token", request_token,
                   "email", email);
    }

    /**
     * Receives the reply's data object, which can be null.
     */
    public interface SuccessCallback {
        void onSuccess(JSONObject data);
    }

    public interface FailCallback {
    	/**
	     * 115 此开发者token不有效
	     * 1000:网络错误
	     * */
        void onFail(int errorCode);
    }
}
