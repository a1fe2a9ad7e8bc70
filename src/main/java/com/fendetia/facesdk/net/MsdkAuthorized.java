/*
 * Posts app_token with a phone number and a login token to look up account state. On success it
 * may first write a phone number into Cache, then delivers the integer result from the data
 * object. A caller that reads that cached key should therefore do so only once onSuccess has run.
 * Failures reach FailCallback as an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询手机号(或登录凭证 token)的账户状态: 1 可刷脸登录, 2 已有账户需签约, 3 未注册;
 * 锁定(1017)与企业未审核(1018)也可能作为成功结果返回. 用 token 查询时服务端返回的手机号存为 phonefromtoken.
 */
public class MsdkAuthorized {

    public interface SuccessCallback {
        void onSuccess(int result);
    }

    public interface FailCallback {
        void onFail(int error);
    }

    public MsdkAuthorized(final Context context, String app_token, String phone, String token,
                          final SuccessCallback successCallback, final FailCallback failCallback) {
        String api = "https://api.service.example/v1/app/authorized";
        new HttpRequest(context, Request.HttpMethod.POST, api, null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("status") == 200 && obj.optJSONObject("data") != null) {
                        JSONObject data = obj.optJSONObject("data");
                        // optString gives "" for a missing key, so only a present, non-empty phone
                        // overwrites the cached value; otherwise an earlier cached number stays.
                        if (!data.optString("phone").equals("")) {
                            Cache.saveCached(context, "phonefromtoken", data.optString("phone"));
                        }
                        if (successCallback != null) {
                            // optInt returns 0 when result is missing, and that 0 is passed to the
                            // caller like any other result.
                            successCallback.onSuccess(data.optInt("result"));
                        }
                    } else if (failCallback != null) {
                        int code = obj.optInt("error_code");
                        // These four codes pass through unchanged; 1002 with the exact invalid
                        // app_token message becomes 115, and anything else becomes 1000.
                        if (code == 1006 || code == 1016 || code == 1017 || code == 1018) {
                            failCallback.onFail(code);
                        } else if (code == 1002 && obj.optString("message").equals("invalid \"app_token\"")) {
                            failCallback.onFail(115);
                        } else {
                            failCallback.onFail(1000);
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
                if (failCallback != null) {
                    failCallback.onFail(1000);
                }
            }
        }, "app_token", app_token, "phone", phone, "token", token);
    }
}
