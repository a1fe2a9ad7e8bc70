/*
 * Fetches the secure-email record for the account behind a request token with a GET. When status
 * is 200 and data is present, the data object goes to SuccessCallback. Any other reply passes its
 * error code straight through, using 1000 when no code is given or the request fails.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询账户的安全邮箱: isVerified, isSet, email
 */
public class MsdkCheckSecureEmail {

    public interface SuccessCallback {
        void onSuccess(JSONObject data);
    }

    public interface FailCallback {
        void onFail(int error);
    }

    public MsdkCheckSecureEmail(final Context context, String app_token, String request_token,
                                final SuccessCallback successCallback, final FailCallback failCallback) {
        String api = "https://api.service.example/v1/user/secure_email";
        // GET, so app_token and request_token travel as query parameters rather than as a form
        // body.
        new HttpRequest(context, Request.HttpMethod.GET, api, null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("status") == 200 && obj.optJSONObject("data") != null) {
                        if (successCallback != null) {
                            successCallback.onSuccess(obj.optJSONObject("data"));
                        }
                    } else if (failCallback != null) {
                        int code = obj.optInt("error_code");
                        // There is no mapping table here: every nonzero error_code, 1002 included,
                        // reaches the caller as is. For example, 1006 gives 1006, while a missing
                        // or zero code gives 1000.
                        failCallback.onFail(code == 0 ? 1000 : code);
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
                if (failCallback != null) {
                    failCallback.onFail(1000);
                }
            }
        }, "app_token", app_token, "request_token", request_token);
    }
}
