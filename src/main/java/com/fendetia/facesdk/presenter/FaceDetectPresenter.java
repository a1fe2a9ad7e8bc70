/*
 * Runs the account side of a face-detection screen. initTitle stores the requested action code,
 * sets the title and logs an event, then fetches an app token if none is held before calling
 * initStart, which shows a guide or the detection view. After a face is captured, faceCallBack
 * waits half a second and then, based on the action code at that moment, calls the account manager
 * or the verify interactor. The action code is shared state that initTitle, update, actionChange
 * and one delayed login branch all overwrite. A single Handler carries both the delayed UI steps
 * and the countdown messages, and getAuthCode maps server error codes to retries, dialogs or
 * result codes.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.presenter.facedetect.FaceDetectVerifyInteractor;
import com.fendetia.facesdk.presenter.facedetect.SuperIDAccountManager;

/**
 * Registers itself with the account manager as its action-change callback, so the manager can
 * redirect what the next faceCallBack does by overwriting mAction.
 */
public class FaceDetectPresenter implements SuperIDAccountManager.ActionChangeCallBack {

    /**
     * Used only by the action-3 branch through verify().
     */
    FaceDetectVerifyInteractor mVerify;
    SuperIDAccountManager accountManager;
    public ExperientialAnalytics mEAnalytics;
    private FaceDetectView mFaceDetectView;
    private Activity mActivity;
    /**
     * The action codes handled in faceCallBack are 1, 2, 3, 4, 7, 8, 9, 10, 11 and 12; any other
     * value makes a face callback do nothing.
     */
    private int mAction;
    /**
     * phoneNum and auth_code are set only by saveInfo and read only by action 10, so they stay
     * null if saveInfo was never called.
     */
    private String phoneNum;
    private String auth_code;

    public FaceDetectPresenter(FaceDetectView view, Activity activity) {
        mFaceDetectView = view;
        mActivity = activity;
        mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(
                activity.getApplicationContext());

        accountManager = new SuperIDAccountManager(mFaceDetectView, mActivity, mEAnalytics);
        // The callback is set right after construction, so any action change the manager reports
        // reaches this presenter.
        accountManager.setActionChangeCallBack(this);
        mVerify = new FaceDetectVerifyInteractor(mFaceDetectView, mActivity, mEAnalytics);
    }

    public void update(int action) {
        mAction = action;
    }

    public void saveInfo(String phoneNum, String auth_code) {
        this.phoneNum = phoneNum;
        this.auth_code = auth_code;
    }

    /**
     * Drops pending what-0 messages on mHandler, which stops the fake-id countdown.
     */
    public void removeMessage() {
        mHandler.removeMessages(0);
    }

    public void faceCallBack() {
        // The 500 ms delay means the switch reads mAction when the Runnable runs, not when it is
        // posted, so a change made in between decides the branch.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning when the activity is finishing keeps the delayed work from touching a
                // screen that is closing.
                if (mActivity.isFinishing()) {
                    return;
                }

                switch (mAction) {
                    case 1:
                    case 12:
                        // Login tries phone sources in a fixed order: the app's phone when the
                        // view has one, then the account manager's temporary phone, then the
                        // cached phone, then a token read from a file. The last two are skipped
                        // for business use. If none applies, the login form is shown.
                        if (!mFaceDetectView.isPhoneNull()) {
                            isUserAuth(UserInfo.getInstance().mAppPhone, null);
                        } else if (!accountManager.getmSEdTempPhone().equals("")) {
                            isUserAuth(accountManager.getmSEdTempPhone(), null);
                            // The temporary phone is cleared after use, so a later callback falls
                            // through to the next source.
                            accountManager.setmSEdTempPhone("");
                        } else if (!Cache.getCached(mActivity, "phone")
                                .equals("") && !mFaceDetectView.getIsBusiness().equals(
                                "true")) {
                            isUserAuth(Cache.getCached(mActivity, "phone"), null);
                        } else if (!SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin")
                                .equals("") && !mFaceDetectView.getIsBusiness()
                                .equals("true")) {
                            // This path passes a null phone together with the stored value as the
                            // token argument.
                            isUserAuth(null, SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin"));
                        } else {
                            mFaceDetectView.hideLoading(false);
                            // The form is shown 800 ms after the loading view is hidden, prefilled
                            // with the cached phone, which may be empty.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity.isFinishing()) {
                                        return;
                                    }
                                    mFaceDetectView.getLoginView()
                                            .edphoneSetText(Cache.getCached(mActivity, "phone"));
                                    mFaceDetectView.showLoginView();
                                }
                            }, 800);
                        }
                        break;
                    case 2:
                        if (!mFaceDetectView.isPhoneNull()) {
                            isUserAuth(UserInfo.getInstance().mAppPhone, null);
                        } else {
                            mFaceDetectView.hideLoading(false);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity.isFinishing()) {
                                        return;
                                    }
                                    mFaceDetectView.getLoginView()
                                            .edphoneSetText(Cache.getCached(mActivity, "phone"));
                                    // Switching to action 1 before showing the login form means
                                    // the next face callback follows the login chain instead of
                                    // the binding branch.
                                    mAction = 1;
                                    mFaceDetectView.showLoginView();
                                }
                            }, 800);
                        }
                        break;
                    case 3:
                        // Verification needs a cached access token; when it is empty, the screen
                        // ends with result code 130 and no request is made.
                        if (!Cache.getCached(mActivity, "access_token").equals("")) {
                            verify();
                        } else {
                            mFaceDetectView.setResultCode(130);
                        }
                        break;
                    case 7:
                        // Action 7 signs up with the manager's phone string and passes the app
                        // token where signUp expects an auth code.
                        signUp(accountManager.getPhoneString(), UserInfo.getInstance().mAppToken);
                        break;
                    case 9:
                        fastSignUp(UserInfo.getInstance().mAppPhone);
                        break;
                    case 10:
                        signUp(phoneNum, auth_code);
                        break;
                    case 8:
                        requestRebundleAccount();
                        break;
                    case 4:
                        thawAccount(mFaceDetectView.getUnfreezePhone());
                        break;
                    case 11:
                        oneKeySignup(UserInfo.getInstance().mAppPhone, UserInfo.getInstance().mName);
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    /**
     * The countdown value is shared with mHandler. Trace: initTitle shows 3 and posts the first
     * message, then messages one second apart show 2, 1 and 0, and with time at 0 no further
     * message is posted.
     */
    int time = 3;
    // Counts the fake-id timer down once a second until it reaches zero
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (time > 0) {
                        time--;
                        mFaceDetectView.showFakeIdTimer(time);
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
            // Returning false lets the Handler fall back to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    /**
     * The parameter shadows the field, so the switch below always uses the value passed in, even
     * after this.mAction is changed to 11.
     */
    public void initTitle(int mAction) {
        this.mAction = mAction;
        switch (mAction) {
            case 1: {
                mEAnalytics.addEvent("193");
                mFaceDetectView.setTitleText(
                        MResource.getStringId(mActivity, "superid_title_login"));
                // A login turns into one-key signup only when the app has the onekeySignup right
                // and both the app phone and the name are non-empty; the title and the logged
                // event stay those of login.
                if (SuperIDUtils.appActionRight(mActivity, "onekeySignup") && !TextUtils.isEmpty(
                        UserInfo.getInstance().mAppPhone) && !TextUtils.isEmpty(
                        UserInfo.getInstance().mName)) {
                    this.mAction = 11;
                }
            }
            break;
            case 2: {
                mEAnalytics.addEvent("192");
                mFaceDetectView.setTitleText(
                        MResource.getStringId(mActivity, "superid_title_bundle"));
            }
            break;
            case 3: {
                mEAnalytics.addEvent("191");
                mFaceDetectView.setTitleText(
                        MResource.getStringId(mActivity, "superid_title_verify"));
            }
            break;
            case 12: {
                mEAnalytics.addEvent("193");
                mFaceDetectView.setTitleText(
                        MResource.getStringId(mActivity, "superid_title_login"));
            }
            break;
            case 9: {
                mFaceDetectView.setTitleText(
                        MResource.getStringId(mActivity, "superid_title_fakeid"));
                mFaceDetectView.showFakeIdTimer(3);
                // Starts the countdown traced at the time field.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            break;
            default:
                // For an unknown action the screen is finished, but the method still goes on to
                // the token check below.
                DebugMode.error(mActivity.getResources()
                        .getString(MResource.getStringId(mActivity, "superid_tips_actionnull")));
                mFaceDetectView.finish();
                break;
        }
        // With no app token held, the token is fetched first, and initStart runs only after that
        // fetch succeeds.
        if (UserInfo.getInstance().mAppToken.equals("")) {
            requestAppToken();
        } else {
            initStart();
        }
    }

    /**
     * On success the token is read back from the app_token cache entry rather than from the result
     * string, and initStart follows after 800 ms. On failure a retry dialog appears whose OK calls
     * this method again, with no limit on retries.
     */
    public void requestAppToken() {
        mFaceDetectView.showLoading(mActivity.getResources()
                .getString(MResource.getStringId(mActivity, "superid_tips_init")));
        SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                mFaceDetectView.hideLoading(false);
                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initStart();
                    }
                }, 800);
            }
        }, new SuperID.FailCallback() {
            @Override
            public void onFail() {
                mEAnalytics.addEvent("410");
                mFaceDetectView.hideLoading(false);
                showMessageDialog(new CallBack() {
                    @Override
                    public void onOK() {
                        requestAppToken();
                    }

                    @Override
                    public void onCancel() {
                        mEAnalytics.addEvent("304");
                    }
                });
            }
        });
    }

    /**
     * Action 9 shows only the fake-id guide. Otherwise the guide is skipped only when the cached
     * isfirststep value is exactly no; this method writes only yes, so it never causes the skip by
     * itself.
     */
    public void initStart() {
        if (mAction == 9) {
            mFaceDetectView.showGuideFakeId();
            return;
        }

        if (Cache.getCached(mActivity, "isfirststep").equals("no")) {
            mFaceDetectView.viewFaceDetection();
        } else {
            mFaceDetectView.showGuideStart();
            Cache.saveCached(mActivity, "isfirststep", "yes");
        }
    }

    public void fastSignUp(String phone) {
        accountManager.fastSignUp(phone);
    }

    /**
     * The register view is put into its waiting state before the request is sent. On success the
     * network timer starts and the view moves on to code entry.
     */
    public void getAuthCode(final String phone) {
        mFaceDetectView.getRegisterView().requestCode();
        mFaceDetectView.getRegisterView().setSMSBtnStarTime();
        new MsdkGetAuthCode(mActivity, UserInfo.getInstance().mAppToken, phone,
                new MsdkGetAuthCode.SuccessCallback() {
                    @Override
                    public void onSuccess(int status) {
                        mFaceDetectView.getRegisterView().setSMSNetStarTime();
                        mEAnalytics.addEvent("106");
                        mFaceDetectView.identifyCode();
                    }
                }, new MsdkGetAuthCode.FailCallback() {
            @Override
            public void onFail(int errorcode) {
                // Errors arriving after the activity has begun finishing are ignored, so no dialog
                // or retry starts.
                if (mActivity.isFinishing()) {
                    return;
                }
                switch (errorcode) {
                    case 1006: // apptoken错误
                        mEAnalytics.addEvent("406");
                        // The app token is refreshed and the same phone is retried. If the refresh
                        // fails, the network-error dialog offers the retry.
                        SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                            @Override
                            public void onSuccess(String result) {
                                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity,
                                        "app_token");
                                // The retry uses the same phone, and a repeated 1006 would trigger
                                // another refresh each time, with no limit.
                                getAuthCode(phone);
                            }
                        }, new SuperID.FailCallback() {
                            @Override
                            public void onFail() {
                                showMessageDialog(new CallBack() {
                                    @Override
                                    public void onOK() {
                                        // Cancelling this dialog logs no event, but
                                        // showMessageDialog still sets result code 106.
                                        getAuthCode(phone);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                            }
                        });
                        break;
                    case 1010: // 申请验证码超过允许次数
                        // Too many code requests ends the screen with result code 108, but only
                        // once the user presses the single button.
                        AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(
                                mActivity, "superid_tips_codeoverlimit"),
                                MResource.getStringId(mActivity, "superid_action_sure"),
                                new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("311");
                                        mFaceDetectView.setResultCode(108);
                                    }
                                });
                        break;
                    case 1016:
                        mEAnalytics.addEvent("409");
                        // Unlike the other mapped errors, 1016 ends the screen at once with no
                        // dialog.
                        mFaceDetectView.setResultCode(117);
                        break;
                    case 1017: // 点击获验证码时证明ID被锁定
                        mEAnalytics.addEvent("402");
                        mFaceDetectView.hideLoading(false);
                        // A locked ID hides loading and shows the lock guide for the phone that
                        // was used.
                        mFaceDetectView.showGuideLock(phone);
                        break;
                    case 1018: // 企业用户未审核
                        mEAnalytics.addEvent("403");
                        AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(
                                mActivity, "superid_tips_auditing"),
                                MResource.getStringId(mActivity, "superid_action_sure"),
                                new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("305");
                                        mFaceDetectView.setResultCode(121);
                                    }
                                });
                        break;
                    default:
                        // Any unmapped error code is treated as a network failure, and OK resends
                        // the request for the same phone.
                        mEAnalytics.addEvent("410");
                        showMessageDialog(new CallBack() {
                            @Override
                            public void onOK() {
                                mEAnalytics.addEvent("303");
                                getAuthCode(phone);
                            }

                            @Override
                            public void onCancel() {
                                mEAnalytics.addEvent("304");
                            }
                        });
                        break;
                }
            }
        });
    }

    public void requestRebundleAccount() {
        accountManager.reBindAccount();
    }

    public void thawAccount(String phone) {
        accountManager.thawAccount(phone);
    }

    public void login(String phone) {
        accountManager.login(phone);
    }

    public void signUp(String phonenum, String auth_code) {
        accountManager.signUp(phonenum, auth_code);
    }

    public void oneKeySignup(String phonenum, String name) {
        accountManager.oneKeySignup(phonenum, name);
    }

    public void isUserAuth(String phonenum, String token) {
        accountManager.isUserAuth(phonenum, token);
    }

    public void verify() {
        mVerify.verify();
    }

    /**
     * Shared retry dialog: OK runs the caller's onOK, and cancel sets result code 106 before the
     * caller's onCancel runs. If the activity is finishing, no dialog is shown and neither
     * callback ever runs.
     */
    private void showMessageDialog(final CallBack callBack) {
        if (!mActivity.isFinishing()) {
            AlertDialogUtil.showMessageDialog(mActivity, MResource.getStringId(mActivity,
                    "superid_tips_neterror"),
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
                            mFaceDetectView.setResultCode(106);
                            callBack.onCancel();
                        }
                    });
        }
    }

    @Override
    public void actionChange(int action) {
        mAction = action;
    }

    /**
     * Lets callers of showMessageDialog choose what retry does and what is logged on cancel;
     * result code 106 on cancel is set regardless.
     */
    public interface CallBack {
        void onOK();

        void onCancel();
    }

    /**
     * Passed straight through to the account manager, which holds the value.
     */
    public void setmFaceRebundleTime(int mFaceRebundleTime) {
        accountManager.setmFaceRebundleTime(mFaceRebundleTime);
    }

    /**
     * Reads the flag from the account manager; the presenter keeps no copy of its own.
     */
    public boolean ismIsJumpToAuth() {
        return accountManager.ismIsJumpToAuth();
    }

}
