/*
 * Only app_token and the face image part are sent. The outcome rests on the status field alone,
 * where 200 means the check passed, and nothing is cached between calls.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one face image for a liveness check. Success carries no data. Failure gets the full
 * response, or error_code 1000 when the request itself failed or its response could not be read.
 */
public class MsdkHackDetect {

    /**
     * Called only for status 200; the reply body is not passed on.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    public interface FailCallback {
        /**
         * For a non-200 status, re is the whole reply, so the caller can read its error_code and
         * message directly.
         */
        void onFail(JSONObject re);
    }

    public MsdkHackDetect(final Context mContext, File file, String app_token, final MsdkHackDetect.SuccessCallback successCallback, final MsdkHackDetect.FailCallback failCallback) {

        String api = "https://apis.facelogin.example/v1/app/liveness";
        new HttpRequest(mContext, Request.HttpMethod.POST, api, "face", file, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing status reads as 0 through optInt and counts as a failed check.
                    if (obj.optInt("status")==200) {
                        if (successCallback != null) {
                            successCallback.onSuccess();
                        }
                    } else {
                        if (failCallback != null) {
                            failCallback.onFail(obj);
                        }
                    }

                } catch (JSONException e) {
                    // An unparsable response goes to the failure callback with error_code 1000.
                    e.printStackTrace();
                    if (failCallback != null) {
                        try {
                            // The literal parses under org.json's lenient key rules. The empty
                            // inner catch is there only because the constructor declares a checked
                            // exception.
                            failCallback.onFail(new JSONObject("{error_code: 1000}"));
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    // Same literal as above. The object is built before the callback is checked
                    // for null.
                    JSONObject obj = new JSONObject("{error_code: 1000}");
                    if (failCallback != null) {
                        failCallback.onFail(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },"app_token",app_token);
    }
}
