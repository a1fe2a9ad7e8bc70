/*
 * Lets detection logic read and replace the app token, get the captured file, and update the
 * loading tip and image.
 */
package com.fendetia.facesdk.mvpview;

import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public interface NormalFaceDetectView {
    void showLoadingNext(String tips, int imgRes);

    LoadingView getLoadingView();

    String getAppToken();

    File getFile();

    void setAppToken(String appToken);
}
