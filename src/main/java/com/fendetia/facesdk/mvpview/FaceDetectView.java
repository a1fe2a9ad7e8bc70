/*
 * Declares what a face-detection screen offers to the logic that drives it. It covers showing and
 * hiding loading states, and switching among the register, login and guide panels. It also covers
 * returning a result code or an Intent to the caller and restarting detection. Getters expose the
 * captured image file, the sub-views and the screen's current state.
 */
package com.fendetia.facesdk.mvpview;

import android.content.Intent;
import android.view.View;

import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;

public interface FaceDetectView {
    void showLoading(String text);

    void hideLoading(boolean failed);

    void showLoadingNext(String text, int imgRes);

    void showRegistView(String phone);

    void showRegisterView();

    void showLoginView();

    void showGuideStart();

    void showGuideFakeId();

    void showGuideError(String phone);

    void showGuideRebind(String phone);

    void showGuideLock(String phone);

    void setResultCode(int code);

    /**
     * Unlike setResultCode, this pairs the result code with an Intent carrying data back.
     */
    void setResultData(int code, Intent data);

    void viewFaceDetection();

    void reFaceDetectView(String phone, String authCode);

    void reDetect();

    PopLoginView getLoginView();

    LoadingView getLoadingView();

    File getFile();

    boolean isPhoneNull();

    PopRegistView getRegisterView();

    View getViewContain();

    String getIsBusiness();

    int getmVerifyCount();

    String getUnfreezePhone();

    int getCurrentAction();

    void setTitleText(int id);

    void identifyCode();

    void showFakeIdTimer(int time);

    void finish();
}
