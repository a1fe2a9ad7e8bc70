/*
 * Registers a user from face image files, sending phone, position, app uid and info in a multipart
 * POST. The code itself adds the device id, the SuperID business flag and the app's hack-detect
 * right. A 200 status hands only the data object to the success callback. Any other status hands
 * the whole reply to the fail callback. Parse and transport failures hand over an object holding
 * only error_code 1000. Nothing is cached.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkFastSignup {

    public interface SuccessCallback {
    	void onSuccess(JSONObject data) throws JSONException;
    }

    public interface FailCallback {
    	void onFail(JSONObject error);
    }

    public MsdkFastSignup(final Context context, Map<String, File> files, String app_token, String phone,String position,String app_uid, String info,SuccessCallback successCallback,FailCallback failCallback){

    	String api = "https://apis.facelogin.example/v1/user/fast_signup";

        // Read once while the request is built, and sent as the string "true" or "false".
        boolean isNeedHack = SuperIDUtils.appActionRight(context, "needHackDetect");

		// The anonymous handlers below capture these locals, so they must stay effectively final.
		SuccessCallback succallback = successCallback;
		FailCallback failallback = failCallback;

        HttpRequest.SuccessCallback http_suc = new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
				try {
					JSONObject obj = new JSONObject(response);

					if (obj.optInt("status")==200) {
						if (succallback != null) {
							succallback.onSuccess(obj.optJSONObject("data"));
						}
					} else {
						if (failallback != null) {
							failallback.onFail(obj);
						}
					}
				} catch (JSONException e) {
					// onSuccess may throw JSONException, and such an exception from the caller's
					// own callback is also caught here and reported as a failure with error_code 1000.
					e.printStackTrace();
					if (failallback != null) {
						failallback.onFail(new JSONObject(Collections.singletonMap("error_code", 1000)));
					}
				}
            }
        };

		HttpRequest.FailCallback http_fails = new HttpRequest.FailCallback() {
			@Override
			public void onFail() {
				try {
					// org.json accepts the unquoted key and yields an object with error_code 1000.
					// The catch exists only because this constructor declares JSONException.
					JSONObject obj = new JSONObject("{error_code: 1000}");
					if (failallback != null) {
						failallback.onFail(obj);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

        // files maps part names to image files. The trailing arguments alternate a field name and
        // its value.
        new HttpRequest(context, Request.HttpMethod.POST, api, files, http_suc, http_fails, "app_token", app_token, "phone", phone,
            "device_id", SuperIDUtils.getSidDeviceID(context),"position",position, "app_uid", app_uid, "info", info, "is_business", SuperID.getInstance().getIsbusiness(), "need_hack_detect", isNeedHack+"");
    }
}
