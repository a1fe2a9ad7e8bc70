/*
 * Asks the service to send an authentication code to a phone number, posting only app_token and
 * phone as form fields. A 200 status reaches the success callback as the number 200. Error codes
 * 1006, 1010 and 1016 reach the fail callback unchanged. Any other code, an unreadable reply or a
 * failed request is reported as 1000. No state is read or written, so calls do not affect each
 * other.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkGetAuthCode {

	public interface SuccessCallback {
		void onSuccess(int status);
	}

	public interface FailCallback {
		void onFail(int error);
	}

    /**
     * The request is sent from the constructor. A null callback is allowed and simply drops that
     * outcome.
     */
    public MsdkGetAuthCode(final Context context, String app_token, String phone, final MsdkGetAuthCode.SuccessCallback successCallback, final MsdkGetAuthCode.FailCallback failCallback) {

        String api = "https://apis.facelogin.example/v1/user/request_auth_code";
        new HttpRequest(context, Request.HttpMethod.POST, api, null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
				try {
					JSONObject obj = new JSONObject(response);

					if (obj.optInt("status")==200) {
						if (successCallback != null) {
							// Passes on the status it just read, which in this branch is always
							// 200.
							successCallback.onSuccess(obj.optInt("status"));
						}
					} else {
						// A non-200 reply without error_code reads as 0 and lands in the default
						// branch as 1000.
						switch (obj.optInt("error_code")) {
							case 1006:
							{
                                if (failCallback != null) {
                                    failCallback.onFail(1006);
                                }
                                break;
                            }
                            case 1010:
                            {
                                if (failCallback != null) {
                                    failCallback.onFail(1010);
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
                            default: {
                                if (failCallback != null) {
                                    failCallback.onFail(1000);
                                }
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (failCallback != null) {
                        failCallback.onFail(1000);
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // A failed request has no reply to inspect, so it shares the generic 1000 code.
                if (failCallback != null) {
                    failCallback.onFail(1000);
                }
            }
        }, "app_token", app_token, "phone", phone);
    }
}
