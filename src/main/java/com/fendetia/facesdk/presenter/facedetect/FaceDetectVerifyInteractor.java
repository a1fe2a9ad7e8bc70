/*
 * Sends the captured face, the app token from the UserInfo singleton and the cached access token
 * for verification, and reports the outcome to the view as a result code. mVerifyTime counts
 * failed attempts across calls. When a verify response says false, that count is compared with the
 * view's allowed count to decide between ending with 124 and restarting face detection. Server
 * error codes are mapped to analytics events, dialogs or result codes. Code 1006 refreshes the app
 * token before retrying.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.view.View;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

public class FaceDetectVerifyInteractor extends BaseFaceDetectInteractor {
    /**
     * Incremented on a false verify and on codes 1012 and 1020, and never reset in this class, so
     * it accumulates over every verify call on one instance.
     */
    int mVerifyTime;
    public FaceDetectVerifyInteractor(FaceDetectView faceDetectView, Activity activity, ExperientialAnalytics eAnalytics) {
        super(faceDetectView, activity,eAnalytics);
    }

    /**
     * Shows loading, then sends the request; each retry path below re-enters here.
     */
    public void verify(){
        mFaceDetectView.showLoading("");
        new MsdkVerify(mActivity, mFaceDetectView.getFile(),
                UserInfo.getInstance().mAppToken,
                Cache.getCached(mActivity, "access_token"),
                new MsdkVerify.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Success is ignored entirely when the activity is already finishing.
                        if (!mActivity.isFinishing()) {
                            if (response.optBoolean("verify")) {
                                mEAnalytics.addEvent("190");
                                mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity,"superid_tips_verifysuccess")),mFaceDetectView.getLoadingView().mResAlertSuccessImg);
                                // 125 is set 800 ms after the success message is shown.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mFaceDetectView.setResultCode(125);
                                    }
                                },800);
                            } else {
                                mVerifyTime++;
                                mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity,"superid_tips_verifyfail")),mFaceDetectView.getLoadingView().mResAlertFailImg);
                                mFaceDetectView.hideLoading(true);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The comparison is strict: with an allowed count of 2,
                                        // the first and second false results restart detection and
                                        // the third ends with 124. The 1012 and 1020 increments
                                        // count toward this check too, even though those cases do
                                        // not check the limit themselves.
                                        if (mVerifyTime > mFaceDetectView.getmVerifyCount()) {
                                            mFaceDetectView.setResultCode(124);
                                        } else {
                                            mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                            mFaceDetectView.viewFaceDetection();
                                        }
                                    }
                                },800);
                            }
                        }
                    }
                }, new MsdkVerify.FailCallback() {
            @Override
            public void onFail(JSONObject response) {
                // optInt gives 0 when error_code is absent, which lands in the default branch.
                int errorCode = response.optInt("error_code");
                switch (errorCode) {
                    // 1006 logs event 406 and offers a retry that first requests a new app token.
                    // If that token request fails, showRetryDialog's retry calls verify with the
                    // old token.
                    case 1006:
                        mEAnalytics.addEvent("406");
                        mFaceDetectView.hideLoading(false);
                        if (!mActivity.isFinishing()) {
                            showMessageDialog(new CallBack(){

                                @Override
                                public void onOK() {
                                    mFaceDetectView.showLoading("");
                                    SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                        @Override
                                        public void onSuccess(String appdata) {
                                            // verify reads the token from UserInfo, so the
                                            // singleton must be updated before calling it.
                                            UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                            verify();
                                        }
                                    }, new SuperID.FailCallback() {
                                        @Override
                                        public void onFail() {
                                            showRetryDialog(new Runnable() {
                                                @Override
                                                public void run() {
                                                    verify();
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        }
                        break;

                    // 1012 and 1020 are handled identically: a missing-face notice, and on OK the
                    // container is hidden, the login widgets are re-enabled and detection
                    // restarts.
                    case 1012:
                        mVerifyTime++;
                        mFaceDetectView.hideLoading(false);
                        AlertDialogUtil.showSigleButtonDialog(mActivity,
                                MResource.getStringId(mActivity, "superid_tips_missingface"),
                                MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"),
                                new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("306");
                                        mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                        mFaceDetectView.getLoginView().wigetEnable();
                                        mFaceDetectView.viewFaceDetection();
                                    }
                                });
                        break;

                    // Ends with 117 straight away, with no dialog.
                    case 1016:
                        mEAnalytics.addEvent("409");
                        mFaceDetectView.setResultCode(117);
                        break;

                    // Hides loading and hands the cached phone to the lock guide; no result code
                    // is set in this branch.
                    case 1017:
                        mEAnalytics.addEvent("402");
                        mFaceDetectView.hideLoading(false);
                        mFaceDetectView.showGuideLock(Cache.getCached(mActivity, "phone"));
                        break;

                    // Shows the auditing notice, and confirming logs 305 and sets 121.
                    case 1018:
                        mEAnalytics.addEvent("403");
                        AlertDialogUtil.showSigleButtonDialog(mActivity,MResource.getStringId(mActivity,"superid_tips_auditing"),
                                MResource.getStringId(mActivity, "superid_action_sure"),
                                new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("305");
                                        mFaceDetectView.setResultCode(121);
                                    }
                                });
                        break;

                    case 1020:
                        mVerifyTime++;
                        mFaceDetectView.hideLoading(false);
                        AlertDialogUtil.showSigleButtonDialog(mActivity,
                                MResource.getStringId(mActivity, "superid_tips_missingface"),
                                MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"),
                                new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("306");
                                        mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                        mFaceDetectView.getLoginView().wigetEnable();
                                        mFaceDetectView.viewFaceDetection();
                                    }
                                });
                        break;

                    // Any other code, including a missing one, logs 410. Retry logs 303 and calls
                    // verify with the current token, and back logs 304 while the base dialog sets
                    // 106.
                    default:
                        mEAnalytics.addEvent("410");
                        if (!mActivity.isFinishing()){
                            mFaceDetectView.hideLoading(false);
                            showMessageDialog(new CallBack(){

                                @Override
                                public void onOK() {
                                    mEAnalytics.addEvent("303");
                                    mFaceDetectView.showLoading("");
                                    verify();
                                }

                                @Override
                                public void onCancel() {
                                    mEAnalytics.addEvent("304");
                                }
                            });

                        }
                        break;
                }
            }
        });
    }
}
