/*
 * Posts a tag and a data string for the user holding access_token, but only after a local check
 * that the cached token expiry is still in the future. The expiry is compared in seconds with the
 * current time, and a cache without the entry reads as 0. A past value sends 1007 to the fail
 * callback immediately, and no request is made. A 200 reply refreshes the cached expiry from the
 * reply and reports 200. Error replies map to SDK codes, and two of them, an invalid access_token
 * message and error 1007, also delete the cached token and expiry.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkUserAddBehavior {
    /**
     * The caller passes both tokens. access_token is sent as given and is not read from the cache,
     * and only the expiry is checked locally.
     */
    public MsdkUserAddBehavior(final Context context,
    		                    String app_token,
    		                    String access_token,
                                String tag,
                                String data,
                                final SuccessCallback successCallback,
                                final FailCallback failCallback) {
    	//token timeout
		if (Cache.getIntCached(context, "access_token_expired", 0) < System.currentTimeMillis()/1000) {
			// Example: a cached expiry of 1000 seconds is before any current time in seconds, so
			// the call stops here with 1007.
			if (failCallback != null)
				failCallback.onFail(1007);
		} else {
			final String url = "https://api.service.example/v1/user/behavior";
	
	        // No file is sent. The trailing arguments pair field names with values: app_token,
	        // access_token, tag and data.
	        new HttpRequest(context, Request.HttpMethod.POST, url, null, null,
	                new HttpRequest.SuccessCallback() {
	                    @Override
	                    public void onSuccess(final String result) {
	                        try {
	                            JSONObject obj = new JSONObject(result);
	                            if (obj.optInt("status") == HttpURLConnection.HTTP_OK) {
	                        		// A reply without access_token_expired stores 0 through
	                        		// optInt, which makes the next call fail the local check.
	                        		Cache.saveIntCached(context, "access_token_expired", obj.optInt("access_token_expired"));
	                            	
	                                if (successCallback != null)
	                                successCallback.onSuccess(200);
	                            } else {
	                            	// 1002 becomes 116, 115 or 1000 depending on the message. 1006
	                            	// and 1007 pass through, 1016 becomes 117, and other codes
	                            	// become 1000.
	                            	switch(obj.optInt("error_code")) {
	                                case 1002:
	                                	if (failCallback != null) {
	                                		// Only the access_token case deletes the cached
	                                		// entries before reporting.
	                                		if (obj.optString("message").equals("invalid \"access_token\"")) {
	                                			Cache.deleCached(context, "access_token", "access_token_expired");
	                                			failCallback.onFail(116);
	                                			// Breaking here avoids the second, generic report of
	                                			// 1000 further down.
	                                			break;
	                                		} else if(obj.optString("message").equals("invalid \"app_token\"")) {
	                                			failCallback.onFail(115);
	                                			
	                                			break;
	                                		} 
	                                	}
	                                	
	                                    // Any other 1002 message reports 1000.
	                                    if (failCallback != null)
	                                    	failCallback.onFail(1000);
	                                    break;
	                                case 1006:
	                                	if (failCallback != null)
	                                		failCallback.onFail(1006);
	                                	break;
	                                case 1007: 
	                                {
                                		// Deleting sits inside the null check, so with no
                                		// failCallback the cache is left as is.
                                		if(failCallback != null) {
                                			Cache.deleCached(context, "access_token", "access_token_expired");
                                			failCallback.onFail(1007);
                                		} 
	                                	break;
	                                }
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
	                    	// Transport failures report 1000 and keep the cache.
	                    	if (failCallback != null)
	                    		failCallback.onFail(1000);
	                    }
	                }, "app_token", app_token,
	                   "access_token", access_token,
	                   "tag", tag,
	                   "data", data);
		}
    }

    /**
     * Receives 200 on every success from this class.
     */
    public interface SuccessCallback {
    	void onSuccess(int result);
    }

    public interface FailCallback {
        /**
	     * 115 此开发者token不有效
	     * 116 此用户的access_token过期，需重新获取
	     * 1000:网络错误
	     * */
        void onFail(int errorCode);
    }
}
