/*
 * Runs the account requests of the face-detect screen against the server: face login, three kinds
 * of signup, account thaw and rebind, an authorization check and a hack-detect upload. The face
 * requests send the captured face file, or for two signups a map that also holds a cropped avatar,
 * with the app token from UserInfo. Their callbacks turn the server's error_code into dialogs,
 * guide screens, delayed re-scans or result codes set on FaceDetectView. isUserAuth routes a phone
 * or token to login, signUp, hackDetect or the register view. Two face-failure counters divert the
 * next error to the rebind guide after two counted failures, and several phone fields carry a
 * number from a failed attempt to reBindAccount and to the screen's getters; where handled, code
 * 1006 copies a refreshed "app_token" into UserInfo and repeats the same call.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.aty.Aty_Auth;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkAuthorized;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.net.MsdkHackDetect;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkOneKeySignup;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.net.MsdkThawAccount;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared by every flow: the two face-failure counters, the phone numbers kept between
 * a failure and its follow-up screen, and the file map for the two multipart signups. Retries are
 * made by calling the same public method again with the original arguments. These calls come from
 * dialog buttons, posted runnables or a token refresh. There is no queue, so a retry reads
 * whatever counter and phone values the fields hold at that moment.
 */
public class SuperIDAccountManager extends BaseFaceDetectInteractor implements AccountHelper {

    /**
     * Form parts for fastSignUp and oneKeySignup. "face" is the view's capture file and "avatar"
     * is the cropped JPEG. Each of those calls rebuilds it through initFilesData, so it is null
     * until the first of them runs.
     */
    Map<String, File> fileMap;
    /**
     * Optional listener for mode switches reported through setAction. When it is null, the
     * switches are skipped. Only two places report a switch: the 1009 login dialog reports mode 2
     * and the 1012 signUp dialog reports mode 7.
     */
    ActionChangeCallBack actionChangeCallBack;
    /**
     * Counts face failures (1012, 1020, 1005) during login for the same phone. Once it equals 2,
     * the next login failure other than 1023 goes to the rebind guide instead of the error switch.
     * The screen can change it through setmFaceRebundleTime.
     */
    int mFaceRebundleTime;
    /**
     * Counts face failures during signUp and oneKeySignup. Once it equals 2, the next failure
     * other than 1008 or 1023 opens the rebind guide. Every rebind branch, including the one in
     * login, sets it back to 0.
     */
    int mFaceRescanTime;
    /**
     * Phone shown by the rebind guide and sent by reBindAccount. It is written only just before
     * showGuideRebind is posted, so until a rebind branch runs it holds its empty default.
     */
    String mSRebundleAccountPhone = "";
    /**
     * Phone resolved by isUserAuth, taken from the argument or from the "phonefromtoken" cache
     * entry, and also stored by several failure branches. hackDetect returns it with result 131,
     * and the screen reads it through getPhoneString.
     */
    String phoneString = "";
    /**
     * Phone of the previous failed login. The next failure compares its phone with this one, so
     * the login counter restarts when the user switches numbers.
     */
    String mSThreeTempPhone = "";

    /**
     * Phone handed to the screen through getmSEdTempPhone after failures that lead to a re-scan,
     * an error guide or a hack-detect retry.
     */
    String mSEdTempPhone = "";
    /**
     * Becomes true once signUp's request succeeds and the authorization activity is about to
     * start. The screen reads it through ismIsJumpToAuth, and nothing in this class sets it back
     * to false.
     */
    boolean mIsJumpToAuth;

    /**
     * Lets the owner follow the mode changes chosen here. The int is the action number passed to
     * setAction.
     */
    public interface ActionChangeCallBack {
        void actionChange(int action);
    }

    /**
     * Passes the view, activity and analytics recorder to the base class and sets up nothing else.
     * Every counter starts at 0 and every phone field starts as the empty string.
     */
    public SuperIDAccountManager(FaceDetectView mFaceDetectView, Activity mActivity, ExperientialAnalytics mEAnalytics) {
        super(mFaceDetectView, mActivity, mEAnalytics);
    }

    /**
     * Sends the face file, the phone, the app token and the cached "position" to the login
     * endpoint. On success, the screen gets result 101 with the account extras. On failure,
     * error_code picks a dialog, a guide screen, a delayed re-scan, a token refresh or a retry.
     * Several of these paths call login again with the same phone.
     */
    @Override
    public void login(final String phone) {

        // Recorded before the request is built, so every retry through login records this event
        // again.
        mEAnalytics.addEvent("110");

        // The cached position is read anew on each call, so a retry sends the latest cached value.
        // The literal "none" goes unchanged into every face upload in this class.
        new MsdkLogin(mActivity, mFaceDetectView.getFile(), UserInfo.getInstance().mAppToken, phone, "none", Cache.getCached(mActivity, "position"), new MsdkLogin.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The access token is written to the local file only when the view's business flag
                // is not exactly the string "true".
                if (!mFaceDetectView.getIsBusiness().equals("true")) {
                    SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", result.optJSONObject("data").optString("access_token"));
                }
                mEAnalytics.addEvent("199");
                mEAnalytics.addResourceid(result.optJSONObject("data").optString("resource_id"));
                // Shows the localized login-success text with the success image before the result
                // is delivered.
                mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_loginsuccess")), mFaceDetectView.getLoadingView().mResAlertSuccessImg);
                // The face file is deleted only on this success path. The failure branches leave
                // it in place, so a retried login can send it again.
                if (mFaceDetectView.getFile().exists()) {
                    mFaceDetectView.getFile().delete();
                }

                Intent data = new Intent();
                // The open id comes from the "open_id" cache entry, not from this response. The
                // info and server_request_token extras come from the response's data object.
                data.putExtra("openid", Cache.getCached(mActivity, "open_id"));
                data.putExtra("superiddata", result.optJSONObject("data").optString("info"));
                data.putExtra("phone", phone);
                data.putExtra("server_request_token", result.optJSONObject("data").optString("server_request_token"));
                // Result 101 hands this Intent to the screen. A successful oneKeySignup uses the
                // same code and the same four extras.
                mFaceDetectView.setResultData(101, data);
            }
        }, new MsdkLogin.FailCallback() {
            @Override
            public void onFail(JSONObject obj) {
                // If the failure carries a data object, an analytics event and the resource id are
                // recorded. optString returns "" rather than null for a missing key, so the second
                // test passes whenever data is an object.
                if (obj.optJSONObject("data") != null && obj.optJSONObject("data").optString("resource_id") != null) {
                    mEAnalytics.addEvent("413");
                    mEAnalytics.addResourceid(obj.optJSONObject("data").optString("resource_id"));
                }
                final int errorcode = obj.optInt("error_code");
                // Rebind shortcut: once two face failures for this phone have been counted, any
                // further failure except 1023 skips the switch. Example: two 1012 replies for the
                // same phone bring the counter to 2. A third failure, say 1005, then stores the
                // phone and shows the rebind guide 500 ms after loading is hidden. A 1023 reply
                // still reaches its own case below.
                if (mFaceRebundleTime == 2 && errorcode != 1023) {
                    mEAnalytics.addEvent("401");
                    mSRebundleAccountPhone = phone;
                    // This resets the signup counter. mFaceRebundleTime keeps its value here and
                    // changes only in the counting cases, which this branch skips, or through
                    // setmFaceRebundleTime.
                    mFaceRescanTime = 0;
                    mFaceDetectView.hideLoading(false);
                    // Posted 500 ms later, after the loading view has been hidden. The runnable
                    // reads the phone from the field when it runs.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mFaceDetectView.showGuideRebind(mSRebundleAccountPhone);
                        }
                    }, 500);
                } else {
                    switch (errorcode) {
                        // 1018: a single-button dialog with the "superid_tips_auditing" text.
                        // Loading is not hidden first, and OK ends the flow with result code 121.
                        case 1018:
                            mEAnalytics.addEvent("403");
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_auditing"),
                                    MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("305");
                                            mFaceDetectView.setResultCode(121);
                                        }
                                    });
                            break;
                        // 1009: after OK, the screen switches to mode 2 and opens the registration
                        // view with this phone. If the activity is already finishing, no dialog
                        // appears and only the hidden loading view remains.
                        case 1009:
                            mEAnalytics.addEvent("405");
                            mFaceDetectView.hideLoading(false);
                            if (!mActivity.isFinishing()) {
                                AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_noauth"),
                                        MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                setAction(2);
                                                mFaceDetectView.showRegistView(phone);
                                            }
                                        });
                            }
                            break;
                        // 1017: hides loading and shows the lock guide for this phone, with no
                        // dialog and no counting.
                        case 1017:
                            mEAnalytics.addEvent("402");
                            mFaceDetectView.hideLoading(false);
                            mFaceDetectView.showGuideLock(phone);
                            break;
                        // 1012 and 1020 take the same steps. Each counts the failure, remembers
                        // the phone, then shows a dialog whose OK re-enables the login widgets and
                        // restarts face detection.
                        case 1012:
                            mEAnalytics.addEvent("404");
                            // Counter rule: a failure for a different phone than last time
                            // restarts the count at 0; otherwise the count goes up by one.
                            // Example: phone A fails (0 to 1), then phone B (1 to 0), B again (0
                            // to 1), and B again (1 to 2). The next failure for B takes the rebind
                            // branch.
                            if (mFaceRebundleTime > 0 && mSThreeTempPhone.equals(phone) == false) {
                                mFaceRebundleTime = 0;
                            } else {
                                mFaceRebundleTime++;
                            }
                            // Stored after the comparison, so the next failure is compared with
                            // this phone.
                            mSThreeTempPhone = phone;
                            // Exposed to the screen through getmSEdTempPhone.
                            mSEdTempPhone = phone;
                            mFaceDetectView.hideLoading(false);
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_missingface"),
                                    MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("306");
                                            // Hiding the container, re-enabling the login widgets
                                            // and restarting detection returns the screen to
                                            // scanning for another login attempt.
                                            mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                            mFaceDetectView.getLoginView().wigetEnable();
                                            mFaceDetectView.viewFaceDetection();
                                        }
                                    });
                            break;
                        // Same event, counting, phone storage and dialog as 1012.
                        case 1020:
                            mEAnalytics.addEvent("404");
                            if (mFaceRebundleTime > 0 && mSThreeTempPhone.equals(phone) == false) {
                                mFaceRebundleTime = 0;
                            } else {
                                mFaceRebundleTime++;
                            }
                            mSThreeTempPhone = phone;
                            mSEdTempPhone = phone;
                            mFaceDetectView.hideLoading(false);
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_missingface"),
                                    MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("306");
                                            mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                            mFaceDetectView.getLoginView().wigetEnable();
                                            mFaceDetectView.viewFaceDetection();
                                        }
                                    });
                            break;
                        // 1016: ends at once with result 117. There is no dialog and loading is
                        // not hidden.
                        case 1016:
                            mEAnalytics.addEvent("409");
                            mFaceDetectView.setResultCode(117);
                            break;
                        // 1006: goes through the shared message dialog. Cancel does nothing,
                        // leaving the screen with loading hidden.
                        case 1006:
                            mEAnalytics.addEvent("406");
                            mFaceDetectView.hideLoading(false);
                            if (!mActivity.isFinishing()) {
                                // After the user confirms, a new app token is requested. The token
                                // is copied from the "app_token" cache entry into UserInfo,
                                // because the retried login reads UserInfo. If the refresh fails,
                                // the dialog is offered again.
                                showMessageDialog(new CallBack() {

                                    @Override
                                    public void onOK() {
                                        // Loading is shown again before the token request, so
                                        // progress stays visible through the refresh and the
                                        // retried login.
                                        mFaceDetectView.showLoading("");
                                        SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {

                                            @Override
                                            public void onSuccess(String result) {
                                                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                                login(phone);
                                            }
                                        }, new SuperID.FailCallback() {

                                            @Override
                                            public void onFail() {
                                                showRetryDialog(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        login(phone);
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
                        // 1023: shows the hack-detect text with the failure image and keeps the
                        // phone in both phone fields. After 500 ms, if the activity is still
                        // alive, it asks the view to detect again. The rebind shortcut above never
                        // catches this code.
                        case 1023:
                            mEAnalytics.addEvent("414");
                            mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mFaceDetectView.getLoadingView().mResAlertFailImg);
                            mFaceDetectView.hideLoading(true);
                            mSThreeTempPhone = phone;
                            mSEdTempPhone = phone;
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.reDetect();
                                    }
                                }
                            }, 500);
                            break;
                        // 1005 counts toward the rebind shortcut with the same phone rule as 1012.
                        // What follows depends first on the view's isPhoneNull and then on the
                        // server's need_change_user flag.
                        case 1005:
                            mEAnalytics.addEvent("407");
                            if (mFaceRebundleTime > 0 && mSThreeTempPhone.equals(phone) == false) {
                                mFaceRebundleTime = 0;
                            } else {
                                mFaceRebundleTime++;
                            }
                            mSThreeTempPhone = phone;
                            // When the view reports a phone, the failure is treated as a re-scan:
                            // the rescan text is shown and detection restarts after 500 ms. The
                            // break inside this block skips the need_change_user check.
                            if (!mFaceDetectView.isPhoneNull()) {
                                mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_rescan")),
                                        mFaceDetectView.getLoadingView().mResAlertFailImg);
                                mFaceDetectView.hideLoading(true);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!mActivity.isFinishing()) {
                                            mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                            mFaceDetectView.getLoginView().wigetEnable();
                                            mFaceDetectView.viewFaceDetection();
                                        }
                                    }
                                }, 500);
                                break;
                            }

                            // With no phone in the view, need_change_user in data chooses the
                            // path. True shows the login-fail text and, after 800 ms, the error
                            // guide for this phone. False runs the same re-scan as above.
                            if (obj.optJSONObject("data").optBoolean("need_change_user")) {
                                mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_loginfail")),
                                        mFaceDetectView.getLoadingView().mResAlertFailImg);
                                mFaceDetectView.hideLoading(true);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!mActivity.isFinishing()) {
                                            // Written inside the runnable, so it changes only if
                                            // the activity is still alive 800 ms later.
                                            mSEdTempPhone = phone;
                                            mFaceDetectView.getLoginView().wigetEnable();
                                            mFaceDetectView.showGuideError(phone);
                                        }
                                    }
                                }, 800);
                            } else {
                                mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_rescan")),
                                        mFaceDetectView.getLoadingView().mResAlertFailImg);
                                mFaceDetectView.hideLoading(true);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!mActivity.isFinishing()) {
                                            mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                            mSEdTempPhone = phone;
                                            mFaceDetectView.getLoginView().wigetEnable();
                                            mFaceDetectView.viewFaceDetection();
                                        }
                                    }
                                }, 500);
                            }

                            break;
                        // Any other code goes to the shared message dialog. OK shows loading and
                        // calls login again with the same phone, and the counters keep their
                        // values.
                        default:
                            mEAnalytics.addEvent("410");
                            if (!mActivity.isFinishing()) {
                                mFaceDetectView.hideLoading(false);
                                showMessageDialog(new CallBack() {

                                    @Override
                                    public void onOK() {
                                        mEAnalytics.addEvent("303");
                                        mFaceDetectView.showLoading("");
                                        login(phone);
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
            }
        });
    }

    /**
     * Registers the captured face for phonenum with auth_code through MsdkRequestToken. On a
     * "success" message, the request token is cached and name and avatar are merged from the
     * server and app profiles. The authorization activity then starts with request code 101.
     * Failures are routed by error_code much as in login, but counted in mFaceRescanTime.
     * isUserAuth also calls this method, with the app token in the auth_code position.
     */
    @Override
    public void signUp(final String phonenum, final String auth_code) {
        // isEmpty needs a non-null code. An empty code ends the call with no loading view and no
        // request.
        if (auth_code.isEmpty()) {
            return;
        }

        mFaceDetectView.showLoading("");

        mEAnalytics.addEvent("108");
        new MsdkRequestToken(mActivity, mFaceDetectView.getFile(), UserInfo.getInstance().mAppToken, auth_code, phonenum, "none", Cache.getCached(mActivity, "position"),
                new MsdkRequestToken.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject result) throws JSONException {
                        // All success handling depends on the message being exactly "success". A
                        // success callback with any other message changes nothing here.
                        if (result.optString("message").equals("success")) {
                            // Marks that the flow is moving to the authorization screen, which the
                            // screen reads through ismIsJumpToAuth.
                            mIsJumpToAuth = true;
                            mEAnalytics.addEvent("194");
                            mEAnalytics.addResourceid(result.optJSONObject("data").optString("resource_id"));
                            mFaceDetectView.showLoadingNext("", mFaceDetectView.getLoadingView().mResAlertSuccessImg);
                            // The request token is kept in the cache; it is not put into the
                            // Intent.
                            Cache.saveCached(mActivity, "request_token", result.optJSONObject("data").optString("request_token"));
                            // 资料直接来自服务器
                            JSONObject serinfo = result.optJSONObject("data").optJSONObject("info");
                            // Server values are applied first, so the app profile only fills what
                            // the server step left empty.
                            setInfoFromSer(serinfo);
                            // 资料来自APP
                            if (!UserInfo.getInstance().mUserInfo.equals("")) {
                                JSONObject appinfo = new JSONObject(UserInfo.getInstance().mUserInfo);
                                setInfoFromApp(appinfo);
                            }

                            mIsJumpToAuth = true;
                            Intent intent = new Intent(mActivity, Aty_Auth.class);
                            // 名字或头像任有一项为空
                            if (UserInfo.getInstance().mName.equals("") || UserInfo.getInstance().mAvatar.equals("")) {
                                intent.putExtra("isjump2edit", true);
                                // The crop is saved only when the app has the "useFaceForAvatar"
                                // action. The face is read from face.bin under TEMP_PATH and saved
                                // under the phone number with the argument 80. isLand chooses
                                // clipLandFaceAvatar over clipFaceAvatar.
                                if (SuperIDUtils.appActionRight(mActivity, "useFaceForAvatar")) {
                                    Bitmap bmp = SuperIDUtils.getBitmapByPath(mActivity, SDKConfig.TEMP_PATH + "/face.bin");
                                    if (isLand) {
                                        SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(mActivity, bmp), phonenum, 80);
                                    } else {
                                        SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(mActivity, bmp),phonenum, 80);
                                    }
                                }
                            } else {
                                intent.putExtra("isjump2edit", false);
                            }

                            // need_setemail from data is passed on as isjump2securemail. A missing
                            // key reads as false.
                            if (result.optJSONObject("data").optBoolean("need_setemail")) {
                                intent.putExtra("isjump2securemail", true);
                            } else {
                                intent.putExtra("isjump2securemail", false);
                            }
                            intent.putExtra("name", UserInfo.getInstance().mName);
                            intent.putExtra("avatar", UserInfo.getInstance().mAvatar);
                            intent.putExtra("phone", phonenum);
                            // The raw server info string is always passed. The raw app profile is
                            // passed only when it is non-empty, and the app uid only when it is
                            // non-null.
                            intent.putExtra("intent_seruserinfo", result.optJSONObject("data").optString("info"));
                            if (!UserInfo.getInstance().mUserInfo.equals("")) {
                                intent.putExtra("intent_appuserinfo", UserInfo.getInstance().mUserInfo);
                            }
                            if (UserInfo.getInstance().mAppUid != null) {
                                intent.putExtra("intent_appuid", UserInfo.getInstance().mAppUid);
                            }
                            intent.putExtra("intent_phonenum", phonenum);
                            // 开始界面来处理交互细节
                            mActivity.startActivityForResult(intent, 101);
                            
                            // The face file is deleted only on this success path, after the next
                            // activity has been requested.
                            if (mFaceDetectView.getFile().exists()) {
                                mFaceDetectView.getFile().delete();
                            }
                        }
                    }

                    // Always overwrites the name with the server's "name", which is the empty
                    // string when the key is missing. The avatar is replaced only when the server
                    // sends a non-empty one. A URL containing one specific host name gets the
                    // "!avatar144" suffix; any other URL is stored as sent.
                    private void setInfoFromSer(JSONObject serinfo) {
                        UserInfo.getInstance().mName = serinfo.optString("name");
                        if (!serinfo.optString("avatar").equals("")) {
                            if (serinfo.optString("avatar").contains("qiniucdn.com")) {
                                UserInfo.getInstance().mAvatar = serinfo.optString("avatar") + "!avatar144";
                            } else {
                                UserInfo.getInstance().mAvatar = serinfo.optString("avatar");
                            }

                        }
                    }

                    // Fills from the app's profile: the name only when the server left it as the
                    // empty string, and the avatar only when mAvatar is null.
                    private void setInfoFromApp(JSONObject appinfo) {
                        if (UserInfo.getInstance().mName.equals("")) {
                            UserInfo.getInstance().mName = appinfo.optString("name");
                        }
                        if (UserInfo.getInstance().mAvatar == null) {
                            UserInfo.getInstance().mAvatar = appinfo.optString("avatar");
                        }
                    }
                }, new MsdkRequestToken.FailCallback() {
                    @Override
                    public void onFail(JSONObject result) {
                        if (result.optJSONObject("data") != null && result.optJSONObject("data").optString("resource_id") != null) {
                            mEAnalytics.addResourceid(result.optJSONObject("data").optString("resource_id"));
                        }
                        final int errorcode = result.optInt("error_code");
                        // Rebind shortcut for signUp: after two counted face failures, the next
                        // failure other than 1008 or 1023 shows the rebind guide for phonenum.
                        // Example: 1005 without need_change_user (0 to 1), then 1020 (1 to 2). A
                        // third reply such as 1012 then goes straight to the guide.
                        if (mFaceRescanTime == 2 && errorcode != 1008 && errorcode != 1023) {
                            mSRebundleAccountPhone = phonenum;
                            // Setting it back to 0 means a later signup failure starts a new
                            // count.
                            mFaceRescanTime = 0;
                            mFaceDetectView.hideLoading(false);
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mFaceDetectView.showGuideRebind(mSRebundleAccountPhone);
                                }
                            }, 500);
                        } else {
                            switch (errorcode) {
                                case 1018:
                                    mEAnalytics.addEvent("403");
                                    AlertDialogUtil.showSigleButtonDialog(mActivity,
                                            MResource.getStringId(mActivity, "superid_tips_auditing"),
                                            MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                                @Override
                                                public void onClickOK() {
                                                    mEAnalytics.addEvent("305");
                                                    mFaceDetectView.setResultCode(121);
                                                }
                                            });
                                    break;
                                // 1012: counted, then a dialog. Its OK hides the container, calls
                                // the register view's missUserFace with this phone, switches to
                                // mode 7 and restarts detection.
                                case 1012:
                                    mEAnalytics.addEvent("404");
                                    mFaceRescanTime++;
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.hideLoading(false);
                                        AlertDialogUtil.showSigleButtonDialog(mActivity,
                                                MResource.getStringId(mActivity, "superid_tips_missingface"),
                                                MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                                    @Override
                                                    public void onClickOK() {
                                                        mEAnalytics.addEvent("306");
                                                        mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                                        mFaceDetectView.getRegisterView().missUserFace(phonenum);
                                                        setAction(7);
                                                        mFaceDetectView.viewFaceDetection();
                                                    }
                                                });
                                    }
                                    break;
                                // 1015: a dialog with the "superid_tips_idexist" text. OK ends
                                // with result 117, the same code that 1016 returns without a
                                // dialog.
                                case 1015:
                                    mEAnalytics.addEvent("411");
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.hideLoading(false);
                                        AlertDialogUtil.showSigleButtonDialog(mActivity,
                                                MResource.getStringId(mActivity, "superid_tips_idexist"),
                                                MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                                    @Override
                                                    public void onClickOK() {
                                                        mEAnalytics.addEvent("317");
                                                        mFaceDetectView.setResultCode(117);
                                                    }
                                                });
                                    }
                                    break;
                                case 1016:
                                    mEAnalytics.addEvent("409");
                                    mFaceDetectView.setResultCode(117);
                                    break;
                                // 1008: shows the code-error text and calls the register view's
                                // phoneCodeError. After 800 ms it shows the register view again.
                                // mFaceRescanTime is not changed.
                                case 1008:
                                    mEAnalytics.addEvent("408");
                                    mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_codeerror")),
                                            mFaceDetectView.getLoadingView().mResAlertFailImg);
                                    mFaceDetectView.hideLoading(true);
                                    mFaceDetectView.getRegisterView().phoneCodeError();
                                    mHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (!mActivity.isFinishing()) {
                                                mFaceDetectView.showRegisterView();
                                            }
                                        }
                                    }, 800);
                                    break;
                                // 1006: the token refresh used elsewhere. On success it copies
                                // "app_token" into UserInfo and runs signUp again with the same
                                // phone and code. signUp shows loading itself, so OK does not show
                                // it here.
                                case 1006:
                                    mEAnalytics.addEvent("406");
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.hideLoading(false);
                                        showMessageDialog(new CallBack() {

                                            @Override
                                            public void onOK() {
                                                SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {

                                                    @Override
                                                    public void onSuccess(String result) {
                                                        UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                                        signUp(phonenum, auth_code);
                                                    }
                                                }, new SuperID.FailCallback() {

                                                    @Override
                                                    public void onFail() {
                                                        showRetryDialog(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                signUp(phonenum, auth_code);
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
                                // 1023: phoneString keeps the number. After 500 ms, if the
                                // activity is alive, the view re-runs detection through
                                // reFaceDetectView with both phone and code.
                                case 1023:
                                    mEAnalytics.addEvent("414");
                                    mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mFaceDetectView.getLoadingView().mResAlertFailImg);
                                    mFaceDetectView.hideLoading(true);
                                    phoneString = phonenum;
                                    mHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (!mActivity.isFinishing()) {
                                                mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                                mFaceDetectView.reFaceDetectView(phonenum, auth_code);
                                            }
                                        }
                                    }, 500);
                                    break;
                                // 1005: when need_change_user is set, the error guide appears
                                // after 800 ms and nothing is counted. Otherwise the failure is
                                // counted, phoneString is set and the re-scan popup runs.
                                case 1005:
                                    if (result.optJSONObject("data").optBoolean("need_change_user")) {
                                        mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_facecomparefail")),
                                                mFaceDetectView.getLoadingView().mResAlertFailImg);
                                        mFaceDetectView.hideLoading(true);
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!mActivity.isFinishing()) {
                                                    mSEdTempPhone = phonenum;
                                                    mFaceDetectView.getLoginView().wigetEnable();
                                                    mFaceDetectView.showGuideError(phonenum);
                                                }
                                            }
                                        }, 800);
                                    } else {
                                        mEAnalytics.addEvent("407");
                                        mFaceRescanTime++;
                                        phoneString = phonenum;
                                        showRegErrorPop();
                                    }

                                    break;
                                // 1020: counted and re-scanned like 1005, but with a different
                                // event and without touching phoneString.
                                case 1020:
                                    mEAnalytics.addEvent("404");
                                    mFaceRescanTime++;
                                    showRegErrorPop();
                                    break;
                                // 1017: the lock guide for this phone, with no counting.
                                case 1017:
                                    mEAnalytics.addEvent("402");
                                    mFaceDetectView.hideLoading(false);
                                    mFaceDetectView.showGuideLock(phonenum);
                                    break;
                                // Any other code goes to the shared message dialog. OK runs signUp
                                // again with the same phone and code.
                                default:
                                    mEAnalytics.addEvent("410");
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.hideLoading(false);
                                        showMessageDialog(new CallBack() {

                                            @Override
                                            public void onOK() {
                                                mEAnalytics.addEvent("303");
                                                signUp(phonenum, auth_code);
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

                    }

                    // Shows the rescan text. After 500 ms it hides the container, records phonenum
                    // in mSEdTempPhone, re-enables the login widgets and restarts detection.
                    // isFinishing is checked both before and after the delay because the activity
                    // can start finishing in between.
                    private void showRegErrorPop() {
                        if (!mActivity.isFinishing()) {
                            mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_rescan")),
                                    mFaceDetectView.getLoadingView().mResAlertFailImg);
                            mFaceDetectView.hideLoading(true);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                        mSEdTempPhone = phonenum;
                                        mFaceDetectView.getLoginView().wigetEnable();
                                        mFaceDetectView.viewFaceDetection();
                                    }
                                }
                            }, 500);
                        }
                    }
                });
    }

    /**
     * Builds the face and avatar parts, then posts them with the app token, phone, cached
     * position, app uid and raw app profile. Success stores the account fields in the cache and
     * ends with result 127. Any failure ends with result 128 carrying error_code and message, with
     * no retry and no counting.
     */
    @Override
    public void fastSignUp(final String phone) {
        // Must run before the request, so that fileMap holds this call's face file and a fresh
        // crop.
        initFilesData();

        new MsdkFastSignup(mActivity, fileMap, UserInfo.getInstance().mAppToken, phone, Cache.getCached(mActivity, "position"),
                UserInfo.getInstance().mAppUid, UserInfo.getInstance().mUserInfo, new MsdkFastSignup.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // If the activity is already finishing, the response is dropped: nothing is cached
                // and no result is set.
                if (!mActivity.isFinishing()) {
                    mFaceDetectView.showLoadingNext("", mFaceDetectView.getLoadingView().mResAlertSuccessImg);
                    // These fields are read from the top level of the response, not from a data
                    // object. The cached name is the one held in UserInfo.
                    Cache.saveCached(mActivity, "uid", result.optString("app_uid"), "open_id",
                            result.optString("open_id"), "access_token", result.optString("access_token"), "name", UserInfo.getInstance().mName, "info",
                            result.optString("info"));
                    // The expiry is stored as an int under its own key. A missing "expired" reads
                    // as 0.
                    Cache.saveIntCached(mActivity, "access_token_expired", result.optInt("expired"));
                    mFaceDetectView.setResultCode(127);
                }
            }
        }, new MsdkFastSignup.FailCallback() {
            @Override
            public void onFail(JSONObject result) {
                // The failure image is shown while loading stays up, and result 128 passes the
                // server's code and message to the caller.
                mFaceDetectView.showLoadingNext("", mFaceDetectView.getLoadingView().mResAlertFailImg);
                Intent data = new Intent();
                data.putExtra("error_code", result.optInt("error_code"));
                data.putExtra("message", result.optString("message"));
                mFaceDetectView.setResultData(128, data);
            }
        });
    }

    /**
     * Like fastSignUp, but also sends a name and an optional email, and handles failures with the
     * same counter and rebind guide as signUp. Success caches the account fields and, unless
     * business, writes the token file. It then sets result 101 and finishes the activity.
     */
    @Override
    public void oneKeySignup(final String phonenum, final String name) {
        initFilesData();
        // email stays null unless the app profile parses as JSON and its "email" field passes
        // isEmail. An empty or non-JSON profile is logged and sent as a null email.
        String email = null;
        try {
            JSONObject obj = new JSONObject(UserInfo.getInstance().mUserInfo);
            email = obj.optString("email");
            if (!SuperIDUtils.isEmail(email)) {
                email = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MsdkOneKeySignup(mActivity, fileMap, UserInfo.getInstance().mAppToken, name, email, phonenum,
                Cache.getCached(mActivity, "position"), UserInfo.getInstance().mAppUid, UserInfo.getInstance().mUserInfo,
                new MsdkOneKeySignup.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject result) throws JSONException {
                        mFaceDetectView.showLoadingNext("", mFaceDetectView.getLoadingView().mResAlertSuccessImg);
                        JSONObject jsondata = result.optJSONObject("data");
                        // The fields are read from the data object. Unlike fastSignUp,
                        // server_request_token and UserInfo's mAppPhone are cached as well.
                        Cache.saveCached(mActivity, "uid", jsondata.optString("app_uid"), "open_id", jsondata.optString("open_id"),
                                "access_token", jsondata.optString("access_token"), "server_request_token", jsondata.optString("server_request_token"),
                                "phone", UserInfo.getInstance().mAppPhone, "name", UserInfo.getInstance().mName, "info", jsondata.optString("info"));
                        Cache.saveIntCached(mActivity, "access_token_expired", jsondata.optInt("expired"));

                        // The business flag here comes from the SuperID instance, while login
                        // reads it from the view.
                        if (!SuperID.getInstance().getIsbusiness().equals("true")) {
                            SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", jsondata.optString("access_token"));
                        }

                        // Same result code and the same four extras as a successful login.
                        Intent data = new Intent();
                        data.putExtra("openid", Cache.getCached(mActivity, "open_id"));
                        data.putExtra("superiddata", jsondata.optString("info"));
                        data.putExtra("phone", phonenum);
                        data.putExtra("server_request_token", jsondata.optString("server_request_token"));
                        mFaceDetectView.setResultData(101, data);
                        // The activity is finished right after the result is set.
                        mActivity.finish();
                    }
                }, new MsdkOneKeySignup.FailCallback() {
            @Override
            public void onFail(JSONObject result) {
                final int errorcode = result.optInt("error_code");
                // Same two-failure shortcut and the same exemptions (1008, 1023) as in signUp.
                if (mFaceRescanTime == 2 && errorcode != 1008 && errorcode != 1023) {
                    mSRebundleAccountPhone = phonenum;
                    mFaceRescanTime = 0;
                    mFaceDetectView.hideLoading(false);
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mFaceDetectView.showGuideRebind(mSRebundleAccountPhone);
                        }
                    }, 500);
                } else {
                    switch (errorcode) {
                        // 1019: passes control to isUserAuth with this phone and no token. From
                        // the server's answer, isUserAuth chooses login, signUp or the register
                        // view.
                        case 1019:
                            isUserAuth(phonenum, null);
                            break;
                        // 1012: counted. OK hides the container and restarts detection, without
                        // the missUserFace call or mode switch that signUp makes.
                        case 1012:
                            mEAnalytics.addEvent("404");
                            mFaceRescanTime++;
                            if (!mActivity.isFinishing()) {
                                mFaceDetectView.hideLoading(false);
                                AlertDialogUtil.showSigleButtonDialog(mActivity,
                                        MResource.getStringId(mActivity, "superid_tips_missingface"),
                                        MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                                mFaceDetectView.viewFaceDetection();
                                            }
                                        });
                            }
                            break;
                        // 1005 is always counted here; need_change_user is not read.
                        case 1005:
                            mEAnalytics.addEvent("407");
                            mFaceRescanTime++;
                            phoneString = phonenum;
                            showRegErrorPop();
                            break;
                        case 1020:
                            mEAnalytics.addEvent("404");
                            mFaceRescanTime++;
                            showRegErrorPop();
                            break;
                        case 1016:
                            mEAnalytics.addEvent("409");
                            mFaceDetectView.setResultCode(117);
                            break;
                        case 1017:
                            mEAnalytics.addEvent("402");
                            mFaceDetectView.hideLoading(false);
                            mFaceDetectView.showGuideLock(phonenum);
                            break;
                        case 1018:
                            mEAnalytics.addEvent("403");
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_auditing"),
                                    MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("305");
                                            mFaceDetectView.setResultCode(121);
                                        }
                                    });
                            break;
                        case 1015:
                            mEAnalytics.addEvent("411");
                            if (!mActivity.isFinishing()) {
                                mFaceDetectView.hideLoading(false);
                                AlertDialogUtil.showSigleButtonDialog(mActivity,
                                        MResource.getStringId(mActivity, "superid_tips_idexist"),
                                        MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                mEAnalytics.addEvent("317");
                                                mFaceDetectView.setResultCode(117);
                                            }
                                        });
                            }
                            break;
                        // 1006: the usual token refresh. On success, oneKeySignup is called before
                        // showLoading.
                        case 1006:
                            mEAnalytics.addEvent("406");
                            if (!mActivity.isFinishing()) {
                                mFaceDetectView.hideLoading(false);
                                showMessageDialog(new CallBack() {

                                    @Override
                                    public void onOK() {
                                        SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {

                                            @Override
                                            public void onSuccess(String result) {
                                                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                                oneKeySignup(phonenum, name);
                                                mFaceDetectView.showLoading("");
                                            }
                                        }, new SuperID.FailCallback() {

                                            @Override
                                            public void onFail() {
                                                showRetryDialog(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        oneKeySignup(phonenum, name);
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
                        // 1023: phoneString keeps the number. After 500 ms detection restarts
                        // through viewFaceDetection, not reFaceDetectView.
                        case 1023:
                            mEAnalytics.addEvent("414");
                            mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mFaceDetectView.getLoadingView().mResAlertFailImg);
                            mFaceDetectView.hideLoading(true);
                            phoneString = phonenum;
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (!mActivity.isFinishing()) {
                                        mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                        mFaceDetectView.viewFaceDetection();
                                    }
                                }
                            }, 500);
                            break;
                        // Any other code records no analytics event. OK runs oneKeySignup again
                        // with the same phone and name.
                        default:
                            if (!mActivity.isFinishing()) {
                                mFaceDetectView.hideLoading(false);
                                showMessageDialog(new CallBack() {

                                    @Override
                                    public void onOK() {
                                        oneKeySignup(phonenum, name);
                                        mFaceDetectView.showLoading("");
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                            }
                            break;
                    }
                }
            }

            // The same delayed re-scan as signUp's helper, except that mSEdTempPhone and the login
            // widgets are left as they are.
            private void showRegErrorPop() {
                if (!mActivity.isFinishing()) {
                    mFaceDetectView.showLoadingNext(mActivity.getResources().getString(MResource.getStringId(mActivity, "superid_tips_rescan")),
                            mFaceDetectView.getLoadingView().mResAlertFailImg);
                    mFaceDetectView.hideLoading(true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mActivity.isFinishing()) {
                                mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                mFaceDetectView.viewFaceDetection();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Reads the captured face from face.bin under TEMP_PATH. It crops it with clipLandFaceAvatar
     * when isLand is set, otherwise with clipFaceAvatar, and saves the crop as "faceImg" with the
     * argument 80. fileMap is then replaced with a new map of two entries: "face", the view's
     * capture file, and "avatar".
     */
    private void initFilesData() {
        Bitmap bmp = SuperIDUtils.getBitmapByPath(mActivity, SDKConfig.TEMP_PATH + "/face.bin");
        if (isLand) {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(mActivity, bmp), "faceImg", 80);
        } else {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(mActivity, bmp), "faceImg", 80);
        }
        // The avatar part is the file at this path, which matches the "faceImg" name given to the
        // crop saved above.
        File avatar = new File(SDKConfig.TEMP_PATH + "/faceImg.JPEG");
        // The decoded source bitmap is recycled only after the crop has been saved.
        bmp.recycle();
        fileMap = new HashMap<String, File>();
        fileMap.put("face", mFaceDetectView.getFile());
        fileMap.put("avatar", avatar);
    }

    /**
     * Sends the face with the phone to the thaw endpoint. Success shows the submitted text and
     * ends with result 119 after 300 ms. On failure, 1016 ends with 117, 1006 refreshes the app
     * token and retries, 1012 offers a re-scan, and anything else offers a retry. No counters are
     * touched.
     */
    @Override
    public void thawAccount(final String phone) {

        new MsdkThawAccount(mActivity, mFaceDetectView.getFile(), UserInfo.getInstance().mAppToken, phone, "none", Cache.getCached(mActivity, "position"),
                new MsdkThawAccount.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mEAnalytics.addEvent("195");
                        mFaceDetectView.showLoadingNext(mActivity.getResources().getString(MResource.getStringId(mActivity, "superid_tips_unfreezesubmit")),
                                mFaceDetectView.getLoadingView().mResAlertSuccessImg);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mFaceDetectView.setResultCode(119);
                            }
                        }, 300);
                    }

                }, new MsdkThawAccount.FailCallback() {
            @Override
            public void onFail(JSONObject result) {
                int errorcode = result.optInt("error_code");
                switch(errorcode){
                    case 1016:
                        mEAnalytics.addEvent("409");
                        mFaceDetectView.setResultCode(117);
                        break;
                    case 1006:// AppToken失效
                        mEAnalytics.addEvent("406");
                        mFaceDetectView.hideLoading(false);
                        if (!mActivity.isFinishing()) {
                            showMessageDialog(new CallBack() {

                                @Override
                                public void onOK() {
                                    mFaceDetectView.showLoading("");
                                    SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {

                                        @Override
                                        public void onSuccess(String result) {
                                            UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                            thawAccount(phone);
                                        }

                                    }, new SuperID.FailCallback() {

                                        @Override
                                        public void onFail() {
                                            showRetryDialog(new Runnable() {
                                                @Override
                                                public void run() {
                                                    thawAccount(phone);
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
                    case 1012:// 没有相关人脸
                        mEAnalytics.addEvent("404");
                        mFaceDetectView.hideLoading(false);
                        AlertDialogUtil.showSigleButtonDialog(mActivity,
                                MResource.getStringId(mActivity, "superid_tips_missingface"),
                                MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("306");
                                        // OK only hides the container and restarts detection; the
                                        // login widgets are not re-enabled here.
                                        mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                        mFaceDetectView.viewFaceDetection();
                                    }
                                });
                        break;
                    // OK shows loading and calls thawAccount again with the same phone.
                    default:
                        mEAnalytics.addEvent("410");
                        mFaceDetectView.hideLoading(false);
                        if (!mActivity.isFinishing()) {
                            showMessageDialog(new CallBack() {

                                @Override
                                public void onOK() {
                                    mEAnalytics.addEvent("303");
                                    mFaceDetectView.showLoading("");
                                    thawAccount(phone);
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

    /**
     * Sends the face with the phone in mSRebundleAccountPhone, so it is meant to follow a rebind
     * branch that set that field and showed the guide. Success shows a confirmation whose OK ends
     * with result 122. On failure, 1012 offers a re-scan, 1021 shows a dialog ending with 123, and
     * any other code offers a retry.
     */
    @Override
    public void reBindAccount() {
        mFaceDetectView.showLoading("");
        new MsdkRebundleAccount(mActivity, mFaceDetectView.getFile(), UserInfo.getInstance().mAppToken, mSRebundleAccountPhone, "none", Cache.getCached(mActivity, "position"),
                new MsdkRebundleAccount.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mEAnalytics.addEvent("196");
                        // The resource id is read from the top level here, not from a data object
                        // as in the other handlers.
                        mEAnalytics.addResourceid(result.optString("resource_id"));
                        if (!mActivity.isFinishing()) {
                            mFaceDetectView.hideLoading(false);
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_rebundleapplication"),
                                    MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("307");
                                            mFaceDetectView.setResultCode(122);
                                        }
                                    });
                        }
                    }
                }, new MsdkRebundleAccount.FailCallback() {
            @Override
            public void onFail(JSONObject result) {
                if (result.optJSONObject("data") != null && result.optJSONObject("data").optString("resource_id") != null) {
                    mEAnalytics.addResourceid(result.optJSONObject("data").optString("resource_id"));
                }
                // The finishing check wraps the whole switch, so a closing activity gets no dialog
                // and no result.
                if (!mActivity.isFinishing()) {
                    mFaceDetectView.hideLoading(false);
                    int errorcode = result.optInt("error_code");
                    switch (errorcode) {
                        case 1012:
                            mEAnalytics.addEvent("404");
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_missingface"),
                                    MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("306");
                                            mFaceDetectView.getViewContain().setVisibility(View.GONE);
                                            mFaceDetectView.viewFaceDetection();
                                        }
                                    });
                            break;
                        case 1021:
                            mEAnalytics.addEvent("412");
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_rebundling"),
                                    MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("308");
                                            mFaceDetectView.setResultCode(123);
                                        }
                                    });
                            break;
                        default:
                            mEAnalytics.addEvent("410");
                            showMessageDialog(new CallBack() {

                                @Override
                                public void onOK() {
                                    mEAnalytics.addEvent("303");
                                    reBindAccount();
                                }

                                @Override
                                public void onCancel() {
                                    mEAnalytics.addEvent("304");
                                }
                            });
                            break;
                    }
                }

            }
        });
    }

    /**
     * Asks the server how to proceed for a phone or a token, then routes the answer. 1 logs in, 2
     * registers, 3 either runs hackDetect (when the view's current action is 12) or opens the
     * register view. 1017 and 1018 show the lock guide and the auditing dialog. With a null token
     * the phone argument is used. With a token, the phone comes from the "phonefromtoken" cache
     * entry and is recorded as taken from a token.
     */
    public void isUserAuth(final String phonenum, final String token) {
        new MsdkAuthorized(mActivity, UserInfo.getInstance().mAppToken, phonenum, token,
                new MsdkAuthorized.SuccessCallback() {
                    @Override
                    public void onSuccess(int result) {
                        if (!mActivity.isFinishing()) {
                            if(token == null){
                                phoneString = phonenum;
                            }else{
                                phoneString = Cache.getCached(mActivity, "phonefromtoken");
                                mEAnalytics.addIsPhoneFromToken(1);
                            }
                            switch (result) {
                                case 1:
                                    login(phoneString);
                                    break;
                                case 2:
                                    // The app token is passed as the auth_code argument. An empty
                                    // token makes signUp return without sending a request.
                                    signUp(phoneString, UserInfo.getInstance().mAppToken);
                                    break;
                                case 3:
                                    // Action 12 is the only one that takes the hack-detect path.
                                    // On success, hackDetect returns phoneString with result 131.
                                    if(mFaceDetectView.getCurrentAction() == 12){
                                        hackDetect();
                                    }else {
                                        showRegistWithCode();
                                    }
                                    break;
                                case 1017://锁定多次
                                    mEAnalytics.addEvent("402");
                                    mFaceDetectView.hideLoading(false);
                                    mFaceDetectView.showGuideLock(phoneString);
                                    break;
                                case 1018: // 正在审核
                                    mEAnalytics.addEvent("403");
                                    AlertDialogUtil.showSigleButtonDialog(mActivity,
                                            MResource.getStringId(mActivity, "superid_tips_auditing"),
                                            MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                                @Override
                                                public void onClickOK() {
                                                    mEAnalytics.addEvent("305");
                                                    mFaceDetectView.setResultCode(121);
                                                }
                                            });
                                    break;
                                // Any other result leaves the screen as it is.
                                default:
                                    break;
                            }
                        }
                    }

                    // Hides loading, then opens the register view after 800 ms. An empty
                    // phoneString becomes null, so the view gets no number instead of an empty
                    // one.
                    private void showRegistWithCode() {
                        mFaceDetectView.hideLoading(false);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!mActivity.isFinishing()) {
                                    if (phoneString.equals("")) {
                                        phoneString = null;
                                    }
                                    mFaceDetectView.showRegistView(phoneString);
                                }
                            }
                        }, 800);
                    }

                }, new MsdkAuthorized.FailCallback() {

            @Override
            public void onFail(final int error) {
                // Loading is hidden before the finishing check, so a closing activity stops
                // showing it too.
                mFaceDetectView.hideLoading(false);
                if (!mActivity.isFinishing()) {
                    // Resolved the same way as on success, but without the analytics mark.
                    if(token == null){
                        phoneString = phonenum;
                    }else{
                        phoneString = Cache.getCached(mActivity, "phonefromtoken");
                    }
                    switch (error) {
                        case 1017:
                            mEAnalytics.addEvent("402");
                            mFaceDetectView.hideLoading(false);
                            mFaceDetectView.showGuideLock(phoneString);
                            break;
                        case 1018:
                            mEAnalytics.addEvent("403");
                            AlertDialogUtil.showSigleButtonDialog(mActivity,
                                    MResource.getStringId(mActivity, "superid_tips_auditing"),
                                    MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("305");
                                            mFaceDetectView.setResultCode(121);
                                        }
                                    });
                            break;
                        // 1006: if the refresh itself fails, the retry dialog calls isUserAuth
                        // again with the original phone and token, not the resolved phone.
                        case 1006:
                            mEAnalytics.addEvent("406");
                            showMessageDialog(new CallBack() {

                                @Override
                                public void onOK() {
                                    SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {

                                        @Override
                                        public void onSuccess(String result) {
                                            // The refreshed app token is copied into UserInfo
                                            // first. With a token the check is repeated with the
                                            // token alone; without one, the check repeats with
                                            // the resolved phone.
                                            if(token != null){
                                                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                                isUserAuth(null, token);
                                            }else{
                                                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                                isUserAuth(phoneString, null);
                                            }
                                        }
                                    }, new SuperID.FailCallback() {

                                        @Override
                                        public void onFail() {
                                            showRetryDialog(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isUserAuth(phonenum, token);
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            break;
                        case 1016:
                            mEAnalytics.addEvent("409");
                            mFaceDetectView.setResultCode(117);
                            break;
                        // Any other code: OK shows loading and retries with the token alone when
                        // there is one, otherwise with the resolved phone.
                        default:
                            mEAnalytics.addEvent("410");
                            if (!mActivity.isFinishing()) {
                                showMessageDialog(new CallBack() {

                                    @Override
                                    public void onOK() {
                                        mEAnalytics.addEvent("303");
                                        mFaceDetectView.showLoading("");
                                        if(token != null){
                                            isUserAuth(null, token);
                                        }else{
                                            isUserAuth(phoneString, null);
                                        }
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
            }
        });
    }

    /**
     * Uploads the face file with the app token. On success, only current action 12 produces a
     * result: 131 with phoneString as "phone". A 1023 failure shows the hack-detect text and asks
     * the view to detect again after 500 ms. Any other failure offers a retry that calls
     * hackDetect again.
     */
    private void hackDetect(){
        new MsdkHackDetect(mActivity, mFaceDetectView.getFile(),
                UserInfo.getInstance().mAppToken, new MsdkHackDetect.SuccessCallback() {
            @Override
            public void onSuccess() {
                switch (mFaceDetectView.getCurrentAction()){
                    case 12:
                        Intent data = new Intent();
                        data.putExtra("phone", phoneString);
                        mFaceDetectView.setResultData(131,data);
                }
            }
        }, new MsdkHackDetect.FailCallback() {
            @Override
            public void onFail(JSONObject result) {
                int error = result.optInt("error_code");
                switch (error){
                    case 1023:
                        mEAnalytics.addEvent("414");
                        mFaceDetectView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")),
                                mFaceDetectView.getLoadingView().mResAlertFailImg);
                        mFaceDetectView.hideLoading(true);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!mActivity.isFinishing()) {
                                    mFaceDetectView.reDetect();
                                }
                            }
                        }, 500);
                        break;
                    default:
                        mEAnalytics.addEvent("410");
                        if (!mActivity.isFinishing()) {
                            showMessageDialog(new CallBack() {

                                @Override
                                public void onOK() {
                                    hackDetect();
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

    /**
     * Passes the mode number to the registered listener and does nothing when none is set.
     */
    private void setAction(int action) {
        if (actionChangeCallBack != null) {
            actionChangeCallBack.actionChange(action);
        }
    }

    /**
     * Replaces any earlier listener; null turns the notifications off.
     */
    public void setActionChangeCallBack(ActionChangeCallBack actionChangeCallBack) {
        this.actionChangeCallBack = actionChangeCallBack;
    }

    public String getmSEdTempPhone() {
        return mSEdTempPhone;
    }

    /**
     * Lets the screen reset or preset the login face-failure count that drives login's rebind
     * shortcut.
     */
    public void setmFaceRebundleTime(int mFaceRebundleTime) {
        this.mFaceRebundleTime = mFaceRebundleTime;
    }

    public boolean ismIsJumpToAuth() {
        return mIsJumpToAuth;
    }

    public void setmSEdTempPhone(String mSEdTempPhone) {
        this.mSEdTempPhone = mSEdTempPhone;
    }

    /**
     * Returns the last phone stored by isUserAuth or by a failure branch, or the empty string
     * before any of them runs.
     */
    public String getPhoneString() {
        return phoneString;
    }

    public void setPhoneString(String phoneString) {
        this.phoneString = phoneString;
    }
}
