/*
 * Base for the face-detect interactors. It holds the activity, the view, the analytics recorder, a
 * main-thread Handler and a landscape flag read once at construction. It also supplies the
 * network-error dialog helpers that subclasses call from their request callbacks. In
 * showMessageDialog, back always sets result 106 on the view before the caller's onCancel runs.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.FaceDetectView;

public abstract class BaseFaceDetectInteractor {
    protected Handler mHandler = new Handler();
    Activity mActivity;
    FaceDetectView mFaceDetectView;
    /**
     * Read once from the configuration in the constructor; it is not refreshed here if the
     * orientation changes later.
     */
    boolean isLand;
    public ExperientialAnalytics mEAnalytics;

    /**
     * Lets a caller react to the two buttons of the network-error dialog.
     */
    public interface CallBack{
        public void onOK();
        public void onCancel();
    }

    public BaseFaceDetectInteractor(FaceDetectView faceDetectView, Activity activity, ExperientialAnalytics eAnalytics){
        mFaceDetectView = faceDetectView;
        mActivity = activity;
        mEAnalytics = eAnalytics;
        int ori = mActivity.getResources().getConfiguration().orientation;
        isLand = ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Does not check isFinishing itself; the callers in this code check it before calling.
     */
    protected void showMessageDialog(final CallBack callBack){
        AlertDialogUtil.showMessageDialog(mActivity,
                MResource.getStringId(mActivity, "superid_tips_neterror"),
                MResource.getStringId(mActivity, "superid_action_retry"),
                MResource.getStringId(mActivity, "superid_action_back"),
                new AlertDialogUtil.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        callBack.onOK();
                    }
                },
                new AlertDialogUtil.OnClickCancelListener() {
                    @Override
                    public void onClickCancel() {
                        // Because 106 is already set, onCancel implementations only need to add
                        // their own side effects.
                        mFaceDetectView.setResultCode(106);
                        callBack.onCancel();
                    }
                });
    }

    /**
     * After a failed app-token refresh: hides the loading and offers the network-error dialog,
     * whose retry sends the request again.
     */
    protected void showRetryDialog(final Runnable request) {
        // onCancel below is empty because the base dialog has already set 106. Retry reruns
        // request without refreshing any token.
        mFaceDetectView.hideLoading(false);
        if (!mActivity.isFinishing()) {
            showMessageDialog(new CallBack() {
                @Override
                public void onOK() {
                    mFaceDetectView.showLoading("");
                    request.run();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
