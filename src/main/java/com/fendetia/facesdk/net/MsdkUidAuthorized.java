/*
 * Asks the server whether an app-side user ID is authorized, and caches the user's access token
 * and its expiry when it is. A GET carries app_token and the ID, and the reply is turned into an
 * integer. The success callback gets 1 for authorized and 2 for not authorized, and server error
 * 1003 also counts as not authorized. Failures map to SDK codes: 1002 becomes 115 for an invalid
 * app_token message and 1000 otherwise, 1006 passes through, and 1016 becomes 117. Everything
 * else, including transport failures and bodies that are not JSON, becomes 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkUidAuthorized {
    public MsdkUidAuthorized(final Context context,
    		                 String app_token,
                             String uid,
                             final SuccessCallback successCallback,
                             final FailCallback failCallback) {
        final String url = "https://api.service.example/v1/app/uid_authorized";

        // No file is sent, so the field-name and file arguments are null. The uid goes out under
        // the field name app_uid.
        new HttpRequest(context, Request.HttpMethod.GET, url, null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Success depends on the status field inside the body, and a missing
                            // field reads as 0.
                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
                            	JSONObject jsoninfo = obj.optJSONObject("data");
                                // A missing authorized flag reads as false and reports 2.
                                if (jsoninfo.optBoolean("authorized")) {
                                	//save access_token
                                	Cache.saveCached(context, "access_token", jsoninfo.optString("access_token"));
                                	//save access_token expired
                            		Cache.saveIntCached(context, "access_token_expired", obj.optInt("access_token_expired"));
                                	
                                    // The cache is written before the callback, so onSuccess(1)
                                    // can read the new token. The expiry comes from the top level
                                    // of the reply, and optInt stores 0 if the field is absent.
                                    if (successCallback != null)
                                        successCallback.onSuccess(1);
                                } else {
                                    if (successCallback != null)
                                        successCallback.onSuccess(2);
                                }
                            } else {
                            	// Example: error_code 1016 gives onFail(117), while error_code
                            	// 1003 goes to onSuccess(2).
                            	switch(obj.optInt("error_code")) {
                            	case 1002:
                                	if (failCallback != null) {
                                		if(obj.optString("message").equals("invalid \"app_token\"")) {
                                			failCallback.onFail(115);
                                			
                                			// This break leaves the switch. Any other 1002 message
                                			// reaches the line below and reports 1000.
                                			break;
                                		}
                                	} 
                                	if (failCallback != null)
                                		failCallback.onFail(1000);
                                	break;
                                // 1003 is treated as an ordinary "not authorized" answer, not as a
                                // failure.
                                case 1003:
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
                            // A body that is not JSON reports 1000, the same code as an unknown
                            // server error.
                            e.printStackTrace();
                            if (failCallback != null)
                                failCallback.onFail(1000);
                        }
                    }
                }, new HttpRequest.FailCallback() {
                    @Override
                    public void onFail() {
                    	// Transport failures have no detail and always report 1000.
                    	if (failCallback != null)
                    		failCallback.onFail(1000);
                    }
                }, "app_token", app_token,
                   "app_uid", uid);
    }

    /**
     * Receives 1 when the ID is authorized and 2 when it is not.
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
