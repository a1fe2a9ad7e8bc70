/*
 * Drives a secure-email screen through two server calls, both signed with the cached app_token and
 * the request token supplied by the caller. checkSecureEmail asks whether an email is set and
 * verified and switches the view to match. sendSecureEmail asks the server to send a verification
 * mail to the given address. Every failure in either call, except the token codes 1011 and 1016 on
 * send, shows a network-error dialog. Its retry calls the same method again with the same
 * arguments, and its back button ends the activity with result 106.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.SecureEmailView;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

import org.json.JSONObject;

public class SecureEMailPresenter {
    Activity mActivity;
    SecureEmailView mSecureEMailView;
    public SecureEMailPresenter(Activity activity, SecureEmailView secureEmailView){
        mActivity = activity;
        mSecureEMailView = secureEmailView;
    }

    /**
     * Three outcomes: a verified email shows the has-set view with that address. An email that is
     * set but unverified is prefilled and then the not-set view is shown. With neither flag the
     * not-set view is shown with nothing prefilled, since optBoolean yields false when a flag is
     * missing.
     */
    public void checkSecureEmail(final String mRequestToken){
        new MsdkCheckSecureEmail(mActivity,
                Cache.getCached(mActivity, "app_token"),
                mRequestToken,
                new MsdkCheckSecureEmail.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Loading is hidden and the section made visible before branching, so
                        // every success branch starts from the same view state.
                        mSecureEMailView.hideLoading(false);
                        mSecureEMailView.setLlSercureVisibility(View.VISIBLE);
                        if(response.optBoolean("isVerified")){
                            mSecureEMailView.showHasSetView(response.optString("email"));
                        }else{
                            if(response.optBoolean("isSet")) {
                                mSecureEMailView.setSecureEMailText(response.optString("email"));
                            }
                            mSecureEMailView.showNotSetView();
                        }
                    }
                }, new MsdkCheckSecureEmail.FailCallback() {
            @Override
            public void onFail(int code) {
                mSecureEMailView.hideLoading(false);
                // Any failure code lands here. Retry shows the loading view and calls
                // checkSecureEmail again, and a further failure opens a new dialog, so retries can
                // repeat without limit.
                if (!mActivity.isFinishing()) {
                    AlertDialogUtil.showMessageDialog(mActivity,
                            MResource.getStringId(mActivity, "superid_tips_neterror"),
                            MResource.getStringId(mActivity, "superid_action_retry"),
                            MResource.getStringId(mActivity, "superid_action_back"),
                            new AlertDialogUtil.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    mSecureEMailView.showLoading("");
                                    checkSecureEmail(mRequestToken);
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
        });
    }

    /**
     * Sends a verification mail to eMail. On success the address is handed back to the view, and
     * on failure loading is hidden before the code is examined.
     */
    public void sendSecureEmail(final String eMail,final String mRequestToken){
        new MsdkSendSecureEmailVerify(mActivity,
                Cache.getCached(mActivity, "app_token"),
                mRequestToken,
                eMail,
                new MsdkSendSecureEmailVerify.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mSecureEMailView.sendSecureEmailSuccess(eMail);
                    }
                }, new MsdkSendSecureEmailVerify.FailCallback() {
            @Override
            public void onFail(int code) {
                mSecureEMailView.hideLoading(false);
                switch (code){
                    // Codes 1011 and 1016 end the activity at once with result 117, without a
                    // dialog.
                    case 1011:
                    case 1016:
                        mActivity.setResult(117);
                        mActivity.finish();
                        break;
                    default:
                        // Every other code gets the retry dialog, and retry resends to the same
                        // address with the same request token.
                        if (!mActivity.isFinishing()) {
                            AlertDialogUtil.showMessageDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_neterror"),
                                    MResource.getStringId(mActivity, "superid_action_retry"),
                                    MResource.getStringId(mActivity, "superid_action_back"),
                                    new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mSecureEMailView.showLoading("");
                                            sendSecureEmail(eMail,mRequestToken);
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
                        break;
                }
            }
        });
    }
}
