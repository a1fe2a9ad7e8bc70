/*
 * Crops the captured face image into an avatar, then asks the server for face attributes and ends
 * the activity with a result code for the outcome. getCommonEmotion is the entry point: it reads
 * the temporary face image, crops it for landscape or portrait according to isLand, saves it, and
 * then calls getAttributes when an access token is cached or appGetAttributes otherwise. Both
 * request paths finish with result 112 and the response JSON under the "facedata" extra on
 * success. On failure they map server codes to result codes. Code 1006 opens a retry dialog that
 * refreshes the app token and runs getCommonEmotion again from the crop step.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalFaceDetectPresenter {
    private Activity mActivity;
    private NormalFaceDetectView mNormalFaceDetectView;
    /**
     * Created on the thread that builds the presenter; only used to delay the finish after a
     * frozen-account reply.
     */
    Handler mHandler = new Handler();

    /**
     * Defaults to false, so the portrait crop is used unless setIsLand(true) is called before
     * getCommonEmotion.
     */
    boolean isLand;

    public NormalFaceDetectPresenter(Activity activity,NormalFaceDetectView normalFaceDetectView){
        mActivity = activity;
        mNormalFaceDetectView = normalFaceDetectView;
    }

    public void setIsLand(boolean isLand) {
        this.isLand = isLand;
    }

    public void getCommonEmotion(){
        String strImgPath = SDKConfig.TEMP_PATH + "/" + "face.bin";
        Bitmap bmp = SuperIDUtils.getBitmapByPath(mActivity, strImgPath);
        // Landscape and portrait crops differ only in the clip helper; both save under the same
        // name at quality 80, so the request below always reads the same avatar file.
        if(isLand) {
            Bitmap newBmp = SuperIDUtils.clipLandFaceAvatar(mActivity, bmp);
            SuperIDUtils.saveBitmap(newBmp,"faceavatar",80);
        }else {
            Bitmap newBmp = SuperIDUtils.clipFaceAvatar(mActivity, bmp);
            SuperIDUtils.saveBitmap(newBmp,"faceavatar",80);
        }
        // The source bitmap is freed only after the cropped copy has been saved, so bmp must not
        // be touched past this point.
        bmp.recycle();
        // a cached access token means a signed-in user; otherwise fall back to the app token
        if(!Cache.getCached(mActivity, "access_token").equals("")){
            getAttributes();
        } else {
            appGetAttributes();
        }
    }
    /**
     * Signed-in path: sends the view's app token together with the cached access token and the
     * view's file, and passes null where the app path passes the cached position.
     */
    private void getAttributes(){
        new MsdkGetAttributes(mActivity,
                mNormalFaceDetectView.getAppToken(),
                Cache.getCached(mActivity, "access_token"),
                mNormalFaceDetectView.getFile(),
                "none", null, new MsdkGetAttributes.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                mNormalFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity,"superid_tips_getsuccess")),mNormalFaceDetectView.getLoadingView().mResAlertSuccessImg);
                Intent intent = new Intent();
                intent.putExtra("facedata", String.valueOf(response));
                // 112 is the success result; callers read the attributes back as the string form
                // of the JSON object.
                mActivity.setResult(112, intent);
                mActivity.finish();
            }
        }, new MsdkGetAttributes.FailCallback() {
            @Override
            public void onFail(int code) {
                // Failure mapping: 1006 offers a retry, 1016 ends with 117, 1017 ends with 120
                // after a notice, 1018 ends with 121 once the dialog is confirmed, and any other
                // code becomes the result code itself.
                switch (code) {
                    case 1006:
                        showNetErrorDialog();
                        break;
                    case 1016:
                        mActivity.setResult(117);
                        mActivity.finish();
                        break;
                    case 1017:
                        mNormalFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity,"superid_tips_accounthasbeenfrozen")),mNormalFaceDetectView.getLoadingView().mResAlertFailImg);
                        // The 500 ms delay leaves the frozen-account message on screen before the
                        // activity closes.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.setResult(120);
                                mActivity.finish();
                            }
                        },500);

                        break;
                    case 1018:
                        // A dialog is only shown on an activity that is not already finishing.
                        if (!mActivity.isFinishing()) {
                            AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity,"superid_tips_auditing"),
                                    MResource.getStringId(mActivity, "superid_action_sure"),
                                    new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mActivity.setResult(121);
                                            mActivity.finish();
                                        }
                                    });
                        }
                        break;
                    default:
                        // Unlisted codes pass through unchanged, e.g. a server code 1020 finishes
                        // the activity with result 1020.
                        mActivity.setResult(code);
                        mActivity.finish();
                        break;
                }
            }
        });
    }

    /**
     * App-token path: uses the cached app_token, device_id and position instead of an access
     * token. It handles only 1006 and 1016, so 1017 and 1018 fall into the pass-through default
     * here.
     */
    private void appGetAttributes(){
        new MsdkAppGetAttributes(mActivity,
                Cache.getCached(mActivity, "app_token"),
                Cache.getCached(mActivity, "device_id"),
                mNormalFaceDetectView.getFile(),
                "none", Cache.getCached(mActivity, "position"), new MsdkAppGetAttributes.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                mNormalFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity,"superid_tips_getsuccess")),mNormalFaceDetectView.getLoadingView().mResAlertSuccessImg);
                Intent intent = new Intent();
                intent.putExtra("facedata", String.valueOf(response));
                mActivity.setResult(112, intent);
                mActivity.finish();
            }
        }, new MsdkAppGetAttributes.FailCallback() {
            @Override
            public void onFail(int code) {
                switch (code) {
                    case 1006:
                        showNetErrorDialog();
                        break;
                    case 1016:
                        mActivity.setResult(117);
                        mActivity.finish();
                        break;
                    default:
                        mActivity.setResult(code);
                        mActivity.finish();
                        break;
                }
            }
        });
    }

    /**
     * Back finishes with 106. Retry requests a fresh app token, and a failed token request reopens
     * this same dialog, so the user stays in this loop until the refresh succeeds or they choose
     * back.
     */
    private void showNetErrorDialog() {
        if (!mActivity.isFinishing()) {
            AlertDialogUtil.showMessageDialog(mActivity,
                    MResource.getStringId(mActivity, "superid_tips_neterror"),
                    MResource.getStringId(mActivity, "superid_action_retry"),
                    MResource.getStringId(mActivity, "superid_action_back"),
                    new AlertDialogUtil.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                @Override
                                public void onSuccess(String openudid) {
                                    // The signed-in path reads the app token from the view, so the
                                    // view has to be updated before getCommonEmotion runs again;
                                    // the app path reads the cache directly.
                                    mNormalFaceDetectView.setAppToken(Cache.getCached(mActivity, "app_token"));
                                    getCommonEmotion();
                                }
                            }, new SuperID.FailCallback() {
                                @Override
                                public void onFail() {
                                    showNetErrorDialog();
                                }
                            });
                        }
                    },
                    new AlertDialogUtil.OnClickCancelListener() {
                        @Override
                        public void onClickCancel() {
                            mActivity.setResult(106);
                            mActivity.finish();
                        }
                    });
        }
    }
}
