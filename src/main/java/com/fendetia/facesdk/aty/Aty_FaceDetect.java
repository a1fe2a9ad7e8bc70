/*
 * Runs one face-capture session in an Android activity and routes each step through
 * FaceDetectPresenter. initData copies the launch extras into the UserInfo singleton and into
 * fields such as mAction, and initView builds the presenter. The presenter then calls back through
 * the FaceDetectView methods to show a guide panel, the login or register pop view, or the loading
 * view, or to finish with a result code. Click handlers named btn* hide the visible panel, often
 * update mAction and call presenter.update, and then restart detection or call the presenter after
 * a short delay. mAction, the phone fields and the countdown timer are the state shared between
 * these paths.
 */
package com.fendetia.facesdk.aty;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.presenter.FaceDetectPresenter;
import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Aty_FaceDetect extends BaseFaceDetectActivity implements
        FaceDetectView, BtnEnableListener {
    /**
     * Created in initView; almost every callback and click handler dereferences it, so none of
     * them may run before initView.
     */
    private FaceDetectPresenter presenter;
    /**
     * Countdown for resending an auth code: identifyCode replaces mTask on each call and resets
     * mTime to 60, so the initial 120 is overwritten before any tick reads it.
     */
    private TimerTask mTask;
    private int mTime = 120;
    /**
     * One Timer shared by every countdown; onDestroy cancels it and sets it to null.
     */
    private Timer mTimer = new Timer();
    private PopLoginView mPopviewLogin;
    private PopRegistView mPopviewRegist;
    private RelativeLayout mRlGuideStart, mRlGuideError, mRlGuideErThree,
            mRlGuideLock, mRlGuideFakeid, mRlGuideRebundle;
    private TextView t_gr_tv1, t_gl_tv1, t_grb_tv1;
    /**
     * Flow action read from the launch extra (0 if absent), later replaced by 10, 8 or 4 in
     * reFaceDetectView, btnGrbRebundle and btnGlUnfreeze; each change is pushed to
     * presenter.update, and isDeleteFile compares it with 12.
     */
    private int mAction;
    private Button mBtnGuideStart, btnFakeIdStart, mButtonEnsure;
    private String mIsBusiness = "";
    private int mVerifyCount;
    private String mHidePopView;
    /**
     * Phone shown on the lock guide, kept so the presenter can fetch it through getUnfreezePhone
     * after the user picks unfreeze.
     */
    private String mUnfreezePhone;
    /**
     * mIsChangeNum becomes true in btnGrChange and makes btnLLogin relabel the login button; when
     * mIsRebundleFace is true, btnRecode resends the code to mRebundlePhone.
     */
    private boolean mIsChangeNum, mIsRebundleFace = false;
    /**
     * True when the launch phone is null or empty; passed to the register view and reported
     * through isPhoneNull.
     */
    public boolean sIsPhoneNull;
    /**
     * Last non-null phone given to showRegistView; btnRReg and btnRecode fall back to it when the
     * phone entry is hidden.
     */
    private String mRebundlePhone;
    /**
     * Read once from the configuration; only in landscape is the separate ensure button shown and
     * its enabled state and colour kept in step with the pop views.
     */
    boolean isLand;

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_facedete");
    }

    @Override
    protected void initData() {
        mAddData = true;
        mIsBusiness = SuperID.getInstance().getIsbusiness();
        UserInfo.getInstance().mAppToken = Cache.getCached(mContext,
                "app_token");
        // Phone and uid default to null, while user info and app name default to an empty string,
        // so only the first two can be null later.
        UserInfo.getInstance().mAppPhone = getIntent().getExtras().getString(
                "intent_phonenum", null);
        UserInfo.getInstance().mAppUid = getIntent().getExtras().getString(
                "intent_appuid", null);
        mAction = getIntent().getExtras().getInt("intent_action", 0);
        UserInfo.getInstance().mUserInfo = getIntent().getExtras().getString(
                "intent_userinfo", "");
        UserInfo.getInstance().mName = getIntent().getExtras().getString(
                "intent_appname", "");
        mVerifyCount = getIntent().getExtras().getInt("intent_count", 0);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
        // give true.
        sIsPhoneNull = TextUtils.isEmpty(UserInfo.getInstance().mAppPhone);
        isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected void initActions() {
        // The ensure button goes through btnSave, which submits whichever pop view is currently
        // visible.
        mButtonEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSave(v);
            }
        });
    }

    @Override
    protected void initView() {
        initFaceDetect();
        // The activity serves as both the context and the view, so the presenter's callbacks land
        // on the overrides below.
        presenter = new FaceDetectPresenter(this, this);
        t_gr_tv1 = (TextView) findViewById("gr_tv1");
        t_gl_tv1 = (TextView) findViewById("gl_tv1");
        t_grb_tv1 = (TextView) findViewById("grb_tv1");
        mPopviewLogin = (PopLoginView) findViewById("pop_loginview");
        mPopviewRegist = (PopRegistView) findViewById("pop_registview");
        mRlGuideStart = (RelativeLayout) findViewById("rl_guidestart");
        mRlGuideError = (RelativeLayout) findViewById("rl_guideerror");
        mRlGuideErThree = (RelativeLayout) findViewById("rl_guideerthree");
        mRlGuideLock = (RelativeLayout) findViewById("rl_guidelock");
        mRlGuideRebundle = (RelativeLayout) findViewById("rl_guiderebundle");
        mRlGuideFakeid = (RelativeLayout) findViewById("rl_guidefakeid");
        mButtonEnsure = (Button) findViewById("btn_save");
        mButtonEnsure.setText(MResource.getStringId(this, "superid_action_sure"));
        btnFakeIdStart = (Button) findViewById("btn_gfakeidstart");
        mBtnGuideStart = (Button) findViewById("btn_gstart");
        // Uses the mAction value that initData read from the intent, so initData must already have
        // run.
        presenter.initTitle(mAction);
        // Both pop views report enable changes back to this activity through BtnEnableListener,
        // which drives the landscape ensure button.
        mPopviewRegist.setsIsPhoneNull(sIsPhoneNull);
        mPopviewRegist.setListener(this);
        mPopviewLogin.setListener(this);
    }

    @Override
    public void showLoading(String text) {
        mLoadingView.showLoading(text);
    }

    @Override
    public void hideLoading(boolean is) {
        mLoadingView.hideLoading(this,is);
    }

    @Override
    public void showLoadingNext(String text, int id) {
        mLoadingView.showLoadingNext(text, id);
    }

    @Override
    public void showRegistView(String phone) {
        mPopviewRegist.initIdentifyCode(this);
        if (phone != null) {
            mRebundlePhone = phone;
            mPopviewRegist.hasPhoneShow(phone);
            presenter.getAuthCode(phone);
        } else {
            mPopviewRegist.noPhoneShow();
        }
        // Set in both branches, so it is null when no phone was given; btnRecode reads it as its
        // last fallback.
        mPopviewRegist.mTvREdPhonetexting = phone;
        mPopviewRegist.setVisibility(View.VISIBLE);
        if (isLand) {
            mButtonEnsure.setVisibility(View.VISIBLE);
        }
        mPopviewRegist.startAnimation(SAnimation.animShow(mContext, 500));
    }

    @Override
    public void setTitleText(int id) {
        mTvBarTitle.setText(id);
    }

    @Override
    public void showGuideStart() {
        mViewContain.setVisibility(View.VISIBLE);
        mRlGuideStart.setVisibility(View.VISIBLE);
        mRlGuideStart
                .setAnimation(SAnimation.animShow(mContext, 500));
    }

    @Override
    public void showGuideFakeId() {
        mViewContain.setVisibility(View.VISIBLE);
        mRlGuideFakeid.setVisibility(View.VISIBLE);
        mRlGuideFakeid.setAnimation(SAnimation.animShow(mContext,
                500));
    }

    @Override
    public void showGuideError(String phone) {
        // Builds the label as a plus sign followed by the first two parts that resolveStringPhone
        // returns; the helper is called twice, once for each part.
        t_gr_tv1.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
        mViewContain.setVisibility(View.VISIBLE);
        mRlGuideError.setVisibility(View.VISIBLE);
        mRlGuideError.setAnimation(SAnimation.animShow(mContext, 500));
        // The root stays clickable only while the error guide is up; hideGuideError turns this off
        // again.
        mRlroot.setClickable(true);
        // Records which panel is showing.
        mHidePopView = "GuideError";
    }

    @Override
    public void showGuideRebind(String phone) {
        t_grb_tv1.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
        mViewContain.setVisibility(View.VISIBLE);
        mRlGuideRebundle.setVisibility(View.VISIBLE);
        mRlGuideRebundle.setAnimation(SAnimation.animShow(mContext,
                500));
    }

    @Override
    public void showGuideLock(String phone) {
        t_gl_tv1.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
        mUnfreezePhone = phone;
        mViewContain.setVisibility(View.VISIBLE);
        mRlGuideLock.setVisibility(View.VISIBLE);
        mRlGuideLock.setAnimation(SAnimation.animShow(mContext,
                500));
    }

    @Override
    public void showLoginView() {
        mPopviewLogin.countryCode();
        mPopviewLogin.initShow();
        mPopviewLogin.setVisibility(View.VISIBLE);
        if (isLand) {
            mButtonEnsure.setVisibility(View.VISIBLE);
        }
        mPopviewLogin.startAnimation(SAnimation.animShow(mContext,
                500));
        mPopviewLogin.showKeyBoard();
    }

    @Override
    public void setResultCode(int code) {
        // Finishes straight after setting the result, so the presenter must not touch views after
        // calling this.
        setResult(code);
        finish();
    }

    @Override
    public void setResultData(int code, Intent data) {
        setResult(code, data);
        finish();
    }

    @Override
    public void viewFaceDetection() {
        faceDetection();
    }

    @Override
    public PopLoginView getLoginView() {
        return mPopviewLogin;
    }

    @Override
    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public boolean isPhoneNull() {
        return sIsPhoneNull;
    }

    @Override
    public PopRegistView getRegisterView() {
        return mPopviewRegist;
    }

    @Override
    public void showRegisterView() {
        mPopviewRegist.setAnimation(SAnimation.animShow(this, 500));
        mPopviewRegist.setVisibility(View.VISIBLE);
        if (isLand) {
            mButtonEnsure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getViewContain() {
        return mViewContain;
    }

    @Override
    public String getIsBusiness() {
        return mIsBusiness;
    }

    @Override
    public void identifyCode() {
        mPopviewRegist.identifyCodeSetUnable();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer thread, so each one posts to the UI thread before
                // touching the register view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from 60: ticks show 60, 59 … 1 (sixty updates); the next tick sees
                        // 0, resets the view and cancels the task, leaving mTime at -1.
                        if (mTime <= 0) {
                            mPopviewRegist.timeLessThan0();
                            mTask.cancel();
                        } else {
                            mPopviewRegist.timeMoreThan0(mTime);
                        }
                        mTime--;
                    }
                });
            }
        };
        // Set after the task is built but before scheduling, so the immediate first tick already
        // sees 60.
        mTime = 60;
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    public int getmVerifyCount() {
        return mVerifyCount;
    }

    @Override
    public String getUnfreezePhone() {
        return mUnfreezePhone;
    }

    @Override
    public void showFakeIdTimer(int time) {
        // Shows the start-scan label followed by the remaining seconds in brackets, for example
        // "(3)".
        btnFakeIdStart.setText(getResources().getString(
                MResource.getStringId(this, "superid_action_startscan"))
                + "(" + time + ")");
        // At zero the button is locked against a late tap, and detection starts once the 800 ms
        // delay outlasts the 500 ms hide animation.
        if (time == 0) {
            btnFakeIdStart.setEnabled(false);
            btnFakeIdStart.setClickable(false);
            hideGuideFakeid();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    mViewContain.setVisibility(View.GONE);
                    faceDetection();
                }
            }, 800);
        }
    }

    @Override
    public void reFaceDetectView(String phone, String authCode) {
        mAction = 10;
        presenter.update(mAction);
        presenter.saveInfo(phone, authCode);
        faceDetection();
    }

    @Override
    public void reDetect() {
        // Hides the loading view first, then restarts capture after the same 800 ms delay used by
        // the guide buttons.
        hideLoading(false);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    @Override
    public int getCurrentAction() {
        return mAction;
    }

    @Override
    protected void hidePopView() {
        mEAnalytics.addEvent("201");
        hideGuideError();
        super.hidePopView();
    }

    @Override
    protected boolean isDeleteFile() {
        // Returns false only for action 12, which keeps the captured file; every other action
        // allows it to be deleted.
        return mAction != 12;
    }

    private void hideGuideError() {
        mRlGuideError.setAnimation(SAnimation.animHide(mContext,
                500));
        mRlGuideError.setVisibility(View.GONE);
        mRlroot.setClickable(false);
    }

    private void hideGuideLock() {
        mRlGuideLock.setAnimation(SAnimation.animHide(mContext, 500));
        mRlGuideLock.setVisibility(View.GONE);
    }

    private void hideGuideFakeid() {
        mRlGuideFakeid.setAnimation(SAnimation.animHide(mContext,
                500));
        mRlGuideFakeid.setVisibility(View.GONE);
    }

    private void hideGuideErthree() {
        mRlGuideErThree.setAnimation(SAnimation.animHide(mContext,
                500));
        mRlGuideErThree.setVisibility(View.GONE);
    }

    private void hideGuideRebundle() {
        mRlGuideRebundle.setAnimation(SAnimation.animHide(
                mContext, 500));
        mRlGuideRebundle.setVisibility(View.GONE);
    }

    private void hideGuideStart() {
        mRlGuideStart.setAnimation(SAnimation.animHide(mContext,
                500));
        mRlGuideStart.setVisibility(View.GONE);
    }

    @Override
    protected void mFaceCallback() {
        // After the base class handles the capture, the container is shown with a blank loading
        // message and the presenter decides the next step.
        super.mFaceCallback();
        mViewContain.setVisibility(View.VISIBLE);
        mLoadingView.showLoading("");
        presenter.faceCallBack();
    }

    /**
     * Request codes 80 and 81 come from the login and register country pickers. The picker answers
     * with a result code equal to its request code and puts the chosen name and code in data. Any
     * other request maps the child's result onto this activity's result and finishes: 106 passes
     * through, 117 passes through, 110 becomes 104, and 109 becomes 101 with the cached uid, phone, token and info
     * attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 80) {
            switch (resultCode) {
                case 80:
                    mPopviewLogin.setCountryCode(
                            data.getStringExtra("countryname"),
                            data.getStringExtra("countrycode"));
                    break;
                default:
                    break;
            }
        } else if (requestCode == 81) {
            switch (resultCode) {
                case 81:
                    mPopviewRegist.countryCodeSetText(
                            data.getStringExtra("countryname"),
                            data.getStringExtra("countrycode"));
                    break;
                default:
                    break;
            }
        } else {
            // Result codes from other children that are not listed, including 0 from a cancelled
            // child, hit default and leave this activity open.
            switch (resultCode) {
                case 106: {
                    setResultCode(106);
                    break;
                }
                case 109: {
                    // Values are read from the cache when the result arrives, under the keys uid,
                    // phone, server_request_token and info.
                    Intent i = new Intent();
                    i.putExtra("uid",
                            Cache.getCached(mContext, "uid"));
                    i.putExtra("phone",
                            Cache.getCached(mContext, "phone"));
                    i.putExtra("server_request_token",
                            Cache.getCached(this, "server_request_token"));
                    i.putExtra("superiddata",
                            Cache.getCached(this, "info"));
                    setResultData(101, i);
                    break;
                }
                case 110: {
                    setResultCode(104);
                    break;
                }
                case 117: {
                    setResultCode(117);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Takes the phone from the entry field when it is visible, otherwise the remembered rebind
     * phone, and then hides the register view and the ensure button.
     */
    public void btnRReg(View v) {
        mEAnalytics.addEvent("006");
        String phonenum;
        if (mPopviewRegist.rbedphoneVisible()) {
            phonenum = mPopviewRegist.subPhone();
        } else {
            phonenum = mRebundlePhone;
        }
        mPopviewRegist.setAnimation(SAnimation.animHide(mContext,
                500));
        mPopviewRegist.setVisibility(View.GONE);
        mButtonEnsure.setVisibility(View.GONE);
        // Phone and code are captured in finals so the delayed sign-up uses the values from the
        // moment of the click.
        final String auth_code = mPopviewRegist.edCode();
        mPopviewRegist.btnRegShow();
        final String phone = phonenum;
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Skips sign-up if the activity began finishing during the 500 ms delay, so the
                // presenter is not called for a closing screen.
                if (!isFinishing()) {
                    presenter.signUp(phone, auth_code);
                }
            }
        }, 500);
    }

    public void btnAgree(View v) {
        mEAnalytics.addEvent("007");
        startActivity(new Intent(mContext, Aty_AgreeItem.class));
        mPopviewLogin.hideKeyBoard();
    }

    public void btnLEdClear(View v) {
        mPopviewLogin.edphoneSetText("");
        mEAnalytics.addLoginPhoneClear(1);
    }

    public void btnRbEdClear(View v) {
        mPopviewRegist.edphoneSetText("");
        mEAnalytics.addRegistPhoneClear(1);
    }

    public void btnBack(View v) {
        // Logs event 000, pauses and resets the camera view, hides the keyboard and returns 104,
        // the same code onActivityResult maps result 110 to.
        mEAnalytics.addEvent("000");
        mFaceRegistView.pause();
        mFaceRegistView.resetCamera();
        mPopviewLogin.hideKeyBoard();
        setResult(104);
        finish();
    }

    public void btnRecode(View v) {
        // Chooses the phone in order of priority: the rebind phone, then the entry field when the
        // country code is visible, then the phone text stored by showRegistView.
        mEAnalytics.addEvent("005");
        String phonenum;
        if (mIsRebundleFace) {
            phonenum = mRebundlePhone;
        } else {
            if (mPopviewRegist.rcountrycodeVisible()) {
                phonenum = mPopviewRegist.subPhone();
            } else {
                phonenum = mPopviewRegist.mTvREdPhonetexting;
            }
        }
        presenter.getAuthCode(phonenum);
    }

    public void btnGuideFakeid(View v) {
        hideGuideFakeid();
        // Calls presenter.removeMessage before starting detection early, instead of waiting for
        // showFakeIdTimer to reach zero.
        presenter.removeMessage();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    public void btnGrChange(View v) {
        // Resets the presenter's rebind time to 0, marks a number change and reopens the login
        // view with an empty phone field after the hide delay.
        mEAnalytics.addEvent("202");
        hideGuideError();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                presenter.setmFaceRebundleTime(0);
                mIsChangeNum = true;
                showLoginView();
                mPopviewLogin.edphoneSetText("");
            }
        }, 800);
    }

    public void btnGrRescan(View v) {
        mEAnalytics.addEvent("201");
        hideGuideError();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    public void btnGrbExit(View v) {
        mEAnalytics.addEvent("212");
        // Returns 102, the same result as btnGlExit.
        setResult(102);
        finish();
    }

    public void btnGrbRebundle(View v) {
        mEAnalytics.addEvent("211");
        // Action 8 is set and pushed to the presenter before the delay, so the next capture
        // already runs under it.
        mAction = 8;
        presenter.update(mAction);
        hideGuideRebundle();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    public void btnGlUnfreeze(View v) {
        mEAnalytics.addEvent("214");
        hideGuideLock();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mViewContain.setVisibility(View.GONE);
                // Unlike the rebind path, action 4 is set inside the delayed runnable, so
                // getCurrentAction still returns the old action for 800 ms.
                mAction = 4;
                presenter.update(mAction);
                mTvBarTitle.setText(MResource.getIdByName(mContext,
                        "string", "superid_title_unfreeze"));
                faceDetection();
            }
        }, 800);
    }

    public void btnGlExit(View v) {
        mEAnalytics.addEvent("213");
        setResult(102);
        finish();
    }

    public void btnLSelectCountry(View v) {
        mEAnalytics.addEvent("004");
        mPopviewLogin.hideKeyBoard();
        Intent intent = new Intent(mContext,
                Aty_CountryPage.class);
        // The request code is sent as an extra as well, so the picker can answer with an equal
        // result code, which onActivityResult checks for 80.
        intent.putExtra("requestcode", 80);
        startActivityForResult(intent,
                80);
    }

    public void btnGuideStart(View v) {
        mEAnalytics.addEvent("200");
        // Disabled at once so that a second tap during the 800 ms delay cannot schedule detection
        // twice.
        mBtnGuideStart.setEnabled(false);
        hideGuideStart();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
                // Written after detection has started, to mark that the first step has been shown.
                Cache.saveCached(mContext, "isfirststep", "no");
            }
        }, 800);
    }

    public void btnRSelectCountry(View v) {
        mEAnalytics.addEvent("004");
        mPopviewRegist.hideRbedKeyBoard();
        Intent intent = new Intent(mContext,
                Aty_CountryPage.class);
        intent.putExtra("requestcode",
                81);
        startActivityForResult(intent,
                81);
    }

    public void btnLLogin(View v) {
        mEAnalytics.addEvent("003");
        // Reads the formatted phone before the view is disabled and hidden, and stores it in a
        // final for the delayed check.
        final String phonenum = mPopviewLogin.formatPhone();
        mPopviewLogin.wigetUnable();
        mPopviewLogin.hideKeyBoard();
        mPopviewLogin.setAnimation(SAnimation.animHide(mContext,
                500));
        mPopviewLogin.setVisibility(View.GONE);
        mButtonEnsure.setVisibility(View.GONE);
        // Both branches show loading and call isUserAuth with a null second argument; the
        // change-number branch first relabels the login button.
        if (!mIsChangeNum) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        mLoadingView.showLoading("");
                        presenter.isUserAuth(phonenum, null);
                    }
                }
            }, 500);
        } else {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        mPopviewLogin.btnSetText(MResource.getIdByName(mContext, "string", "superid_action_sure"));
                        mLoadingView.showLoading("");
                        presenter.isUserAuth(phonenum, null);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        mEAnalytics.addEvent("000");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Analytics are uploaded unless the presenter reports a jump to auth.
        if (!presenter.ismIsJumpToAuth()) {
            mEAnalytics.uploadAnalytics();
        }
        // Clears the shared UserInfo singleton, so later readers no longer see this session's
        // token, phone or uid.
        UserInfo.getInstance().clean();
        if (mTimer != null) {
            // Stops the countdown thread so no further ticks post to a destroyed activity.
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    public void btnSave(View view) {
        // Login takes precedence if both pop views are visible; if neither is visible the tap does
        // nothing.
        if (mPopviewLogin.getVisibility() == View.VISIBLE) {
            btnLLogin(view);
        } else if (mPopviewRegist.getVisibility() == View.VISIBLE) {
            btnRReg(view);
        }
    }

    @Override
    public void onPause() {
        // Clears mIsOnNightMode before the base pause runs whenever the error guide or the
        // register view is on screen.
        if (mRlGuideError.getVisibility() == View.VISIBLE || mPopviewRegist.getVisibility() == View.VISIBLE) {
            mIsOnNightMode = false;
        }
        super.onPause();
    }

    @Override
    public void onClickableListener(boolean enable) {
        // Applies only in landscape; the enabled state and the highlight or disabled text colour
        // follow the pop view's input state.
        if (isLand) {
            mButtonEnsure.setClickable(enable);
            mButtonEnsure.setEnabled(enable);
            if (enable) {
                mButtonEnsure.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_hightlight")));
            } else {
                mButtonEnsure.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_white_disable")));
            }
        }
    }

    @Override
    public void setEnable(boolean enable) {
        if (isLand) {
            mButtonEnsure.setEnabled(enable);
        }
    }

    @Override
    public void onClickActionDone(int type, View view) {
        // Type 0 submits login and type 1 submits registration; any other type is ignored.
        if (type == 0) {
            btnLLogin(view);
        } else if (type == 1) {
            btnRReg(view);
        }
    }
}
