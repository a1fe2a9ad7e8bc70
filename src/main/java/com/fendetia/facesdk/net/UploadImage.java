/*
 * Sends a file as a POST under the name "image" through HttpRequest, with empty callbacks, so the
 * reply and any failure are ignored.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

public class UploadImage {
    /**
     * Nothing is returned or reported. Constructing the object only issues the request.
     */
    public UploadImage(final Context context, File file) {
        String url = "";

        new HttpRequest(context, Request.HttpMethod.POST, url, "image", file,
            new HttpRequest.SuccessCallback() {
                @Override
                public void onSuccess(final String result) {
                }
        }, new HttpRequest.FailCallback() {
                @Override
                public void onFail() {
                }
        });
    }
}
