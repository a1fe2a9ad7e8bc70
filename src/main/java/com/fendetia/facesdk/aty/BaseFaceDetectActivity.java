/*
 * Runs a face-capture screen on top of FaceRegistView. initFaceDetect finds the layout's views,
 * sizes the preview and the overlay surface to a 640:480 ratio, and registers the face-captured,
 * camera-error and root double-click listeners. Lifecycle callbacks start the camera only when
 * CAMERA permission is held, and stop the preview on pause. faceDetection arms a repeating no-face
 * timer and starts or resets the view's detection thread. A captured face stops that timer, leaves
 * night mode and calls the subclass hook; night mode is toggled by two taps within 300 ms and
 * switches the screen through ScreenModeUtils.
 */
package com.fendetia.facesdk.aty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.PermissionChecker;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.ScreenModeUtils;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.fendetia.facesdk.view.LoadingView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFaceDetectActivity extends BaseActivity {

    protected RelativeLayout mRlroot;
    protected FaceRegistView mFaceRegistView;
    protected SurfaceView mInfoSurfaceView;
    protected View mViewContain;
    private TextView mTvNofaceTips;
    private ImageView mIvScanFacebg;
    private View mViewNightMode;
    /**
     * Reflects whether the night overlay is shown right now; mIsOnNightMode below records whether
     * night mode should be re-applied when the camera restarts or detection begins.
     */
    private boolean mIsNightMode = false;

    /**
     * Tap counters used only by onTouchEvent; firstClick, count and lastClick below are a separate
     * set used by the root click listener.
     */
    private long mLastClick, mFirstClick;
    private int mCount;

    private ScreenModeUtils mScreenModeUtils;
    private long firstClick;
    private int count;
    private long lastClick;
    /**
     * The timer and its task are always replaced or cleared as a pair, by startNofaceTimer and
     * stopNofaceTimer.
     */
    Timer mScanFaceTimer;
    TimerTask mScanFaceTask;
    boolean isLand;
    protected Handler mHandler = new Handler();

    protected TextView mTvBarTitle;
    protected LoadingView mLoadingView;

    //文件存储的地址
    protected File mFile;
    /**
     * Set once faceDetection has started the detection thread and cleared when a face is captured,
     * so startCamera restarts the thread after a resume only while detection was in progress.
     */
    private boolean mIsFaceDete = false;
    public Accelerometer acc;

    /**
     * Gates every analytics event sent from this class.
     */
    protected boolean mAddData = false;

    PermissionChecker mChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the content view is set, because every view here is looked up by its string
     * id.
     */
    protected void initFaceDetect() {
        acc = new Accelerometer(mContext);
        acc.start();
        mChecker = new PermissionChecker(this);
        mScreenModeUtils = new ScreenModeUtils(mContext);
        mRlroot = (RelativeLayout) findViewById("rlroot");
        mViewNightMode = findViewById("nightmodeview");
        mFaceRegistView = (FaceRegistView) findViewById("mFaceRegistView");
        mInfoSurfaceView = (SurfaceView) findViewById("infoSurfaceView");
        mTvNofaceTips = (TextView) findViewById("t_nofacetips");
        mIvScanFacebg = (ImageView) findViewById("scanfacebg");
        mViewContain = findViewById("camerashade");
        mTvBarTitle = (TextView) findViewById("bar_title");
        mLoadingView = (LoadingView) findViewById("wiget_loading");
        mFaceRegistView.setSurfaceView(mInfoSurfaceView);
        mFaceRegistView.setModel(FaceRegistView.Model.REGISTER);
        android.view.ViewGroup.LayoutParams lp = mFaceRegistView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = mInfoSurfaceView.getLayoutParams();

        // Portrait fixes the height and derives the width, e.g. a size of 1280 gives 1280 * 480 /
        // 640 = 960; landscape fixes the width, e.g. 1920 gives a height of 1440. The surface
        // takes its derived side from lp, so both views get the same size.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            lp.width = lp.height * 480 / 640;
            layoutParams.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            layoutParams.width = lp.height * 480 / 640;
            isLand = false;
            mFaceRegistView.setPortrait(true, false);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = SuperIDUtils.getScreenSizeArray(this)[1];
            lp.height = lp.width * 480 / 640;
            layoutParams.width = SuperIDUtils.getScreenSizeArray(this)[1];
            layoutParams.height = lp.width * 480 / 640;
            isLand = true;
            mFaceRegistView.setPortrait(false, false);
        }
        mInfoSurfaceView.setLayoutParams(layoutParams);
        mFaceRegistView.setLayoutParams(lp);
        mFaceRegistView.setAccelerometer(acc);

        faceCallback();
        cameraError();
        doubleClickOpenNightMode();

        // setOnClickListener makes a view clickable, so this call must follow
        // doubleClickOpenNightMode to keep the root inert until it is made clickable again.
        mRlroot.setClickable(false);
    }

    private void doubleClickOpenNightMode() {
        mRlroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A tap more than 300 ms after the first one starts a new pair, e.g. taps at 0 and
                // 400 ms reset count and make 400 the new first tap. A third tap inside the window
                // only raises count to 3 and does nothing.
                if (firstClick != 0 && System.currentTimeMillis() - firstClick > 300) {
                    count = 0;
                }
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                } else if (count == 2) {
                    lastClick = System.currentTimeMillis();
                    // 如果双击间隔在300ms以内，且小于300ms
                    if (lastClick - firstClick < 300) {
                        // Turning clicks off again makes the pair fire once; after 800 ms,
                        // faceDetection sees mIsOnNightMode and calls onNightMode itself.
                        mRlroot.setClickable(false);
                        hidePopView();
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mIsOnNightMode = true;
                                mFaceRegistView.setNightMode(true);
                                mViewContain.setVisibility(View.GONE);
                                faceDetection();
                            }
                        }, 800);
                    }
                }
            }
        });
    }

    /**
     * On a camera error, waits 500 ms and checks again: if the camera is still missing and the
     * screen is not closing it shows the permission dialog, otherwise it starts detection.
     */
    private void cameraError() {
        mFaceRegistView.cameraError(new FaceRegistView.ICameraError() {

            @Override
            public void cameraError() {
                if (!isFinishing()) {
                    // 延迟500毫秒再进行判断
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // 如果还是获取不到CameraAdapter
                            if (mFaceRegistView.isCameraNull()) {
                                if (!isFinishing()) {
                                    mChecker.showDialog();
                                }
                            } else {
                                faceDetection();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    protected boolean mCanStartNightMode = true;
    protected boolean mIsOnNightMode = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is counted, with the same 300 ms window as the root listener, but here
        // a pair toggles night mode on or off. It works only while mCanStartNightMode holds, which
        // faceDetection sets and a captured face clears. Every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mCanStartNightMode) {
                    if (mFirstClick != 0 && System.currentTimeMillis() - mFirstClick > 300) {
                        mCount = 0;
                    }
                    mCount++;
                    if (mCount == 1) {
                        mFirstClick = System.currentTimeMillis();
                    } else if (mCount == 2) {
                        mLastClick = System.currentTimeMillis();
                        // 如果双击间隔在300ms以内，且小于300ms
                        if (mLastClick - mFirstClick < 300) {
                            if (!mIsNightMode) {
                                onNightMode();
                                mIsOnNightMode = true;
                            } else {
                                offNightMode(true);
                                mIsOnNightMode = false;
                            }
                            // Passes the state left by onNightMode or offNightMode, so the view
                            // follows the toggle.
                            mFaceRegistView.setNightMode(mIsNightMode);
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Stops the no-face timer so the no-face tip cannot appear while the night overlay is up.
     */
    protected void onNightMode() {
        if (mAddData) {
            mEAnalytics.addEvent("104");
        }
        mScreenModeUtils.setOnNightMode();
        mIsNightMode = true;
        mViewNightMode.setVisibility(View.VISIBLE);
        mViewNightMode.setAnimation(SAnimation.alphaShow());
        stopNofaceTimer();
    }

    /**
     * isstartimer夜照模式关闭后是否需要重新开启定时器，如果人脸已经采集成功则false
     */
    protected void offNightMode(boolean isstartimer) {
        if (mAddData) {
            mEAnalytics.addEvent("105");
        }
        mIsNightMode = false;
        mViewNightMode.setAnimation(SAnimation.alphaHide());
        mViewNightMode.setVisibility(View.GONE);
        mScreenModeUtils.setOffNightMode();
        // Restarts the no-face timer from zero, so a full 12 s passes before the next tip.
        if (isstartimer) {
            startNofaceTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permission the camera waits for onRequestPermissionsResult, which starts it once
        // the checker reports the grant.
        if (mChecker.checkPermission(Manifest.permission.CAMERA)) {
            startCamera();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            startCamera();
        }
    }

    /**
     * Opens the preview, starts it and enables detection, in that order. Night mode is applied
     * again because onPause turned it off but left mIsOnNightMode set.
     */
    private void startCamera() {
        try {
            mFaceRegistView.onStartPreview(mContext);
            mFaceRegistView.startPreview();
            mFaceRegistView.detection();
            if (mIsFaceDete) {
                mFaceRegistView.sThread.start();
            }
            if (mIsOnNightMode) {
                onNightMode();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        mFaceRegistView.pause();
        mFaceRegistView.stopPreview();
        // Leaves mIsOnNightMode untouched, so startCamera can restore night mode on resume.
        if (mIsNightMode) {
            offNightMode(true);
        }
        super.onPause();
    }

    protected abstract boolean isDeleteFile();

    @Override
    protected void onDestroy() {
        // mFile is assigned only after a face is captured, and the subclass decides whether that
        // file is removed.
        if (mFile != null && mFile.exists()) {
            if (isDeleteFile()) {
                mFile.delete();
            }
        }
        // Cancels the timer, resets the camera and stops the accelerometer before the activity is
        // torn down.
        stopNofaceTimer();
        mFaceRegistView.resetCamera();
        if (acc != null) {
            acc.stop();
        }
        super.onDestroy();
    }

    /**
     * 检测人脸
     */
    protected void faceDetection() {
        if (mAddData) {
            mEAnalytics.addEvent("101");
        }
        // Either enters night mode, which stops the timer, or arms the no-face timer; it never
        // does both.
        if (mIsOnNightMode) {
            onNightMode();
            mIsOnNightMode = true;
        } else {
            startNofaceTimer();
        }
        mCanStartNightMode = true;
        mInfoSurfaceView.setVisibility(View.VISIBLE);
        // After 100 ms a running detection thread has its flags and counter reset so capture
        // starts over; a thread that is not alive is started. Nothing happens when the thread is
        // null.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    mIsFaceDete = true;
                    if (mFaceRegistView.sThread != null) {
                        if (mFaceRegistView.sThread.isAlive()) {
                            mFaceRegistView.sIsStart = true;
                            mFaceRegistView.sSavePic = true;
                            mFaceRegistView.sCount = 0;
                        } else {
                            mFaceRegistView.sThread.start();
                        }

                    }
                }
            }
        }, 100);
    }

    private void faceCallback() {
        mFaceRegistView.setFaceCallback(new FaceRegistView.IFaceCallback() {

            @Override
            public void faceCallback() {
                // Runs on capture: night toggling is blocked and night mode is left without
                // restarting the timer. mFaceCallback runs before mFile is assigned, so the hook
                // cannot read the new file path.
                if (mAddData) {
                    mEAnalytics.addEvent("102");
                }
                mCanStartNightMode = false;
                if (mIsNightMode) {
                    offNightMode(false);
                }
                stopNofaceTimer();
                mInfoSurfaceView.setVisibility(View.INVISIBLE);
                mIsFaceDete = false;
                mFaceCallback();
                mFile = new File(SDKConfig.TEMP_PATH + "/face.bin");
            }
        });
    }

    /**
     * Hook for subclasses, called when a face is captured; empty by default.
     */
    protected void mFaceCallback() {

    }

    /**
     * Hook called when a root double-click enters night mode; empty by default.
     */
    protected void hidePopView() {

    }

    /**
     * Cancels any earlier timer first, so only one no-face timer runs at a time.
     */
    private void startNofaceTimer() {
        if (mScanFaceTimer != null) {
            mScanFaceTimer.cancel();
            mScanFaceTimer = null;
        }
        if (mScanFaceTask != null) {
            mScanFaceTask.cancel();
            mScanFaceTask = null;
        }
        mScanFaceTimer = new Timer();
        mScanFaceTask = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view changes are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @SuppressLint("ShowToast")
					@Override
                    public void run() {
                       if (!isFinishing()) {
                            if (mAddData) {
                                mEAnalytics.addEvent("103");
                            }
                            // Stops capture in the view while the no-face tip and the scan
                            // background are shown.
                            mFaceRegistView.sIsStart = false;
                            mFaceRegistView.sSavePic = false;
                            mTvNofaceTips.setVisibility(View.VISIBLE);
                            mTvNofaceTips.setAnimation(SAnimation.alphaShow());
                            mIvScanFacebg.setVisibility(View.VISIBLE);
                            mIvScanFacebg.setAnimation(SAnimation.animAlpha(mIvScanFacebg, mFaceRegistView,
                                    mTvNofaceTips));
                        }

                    }
                });
            }
        };
        // The first tip appears 12 s after arming and then every 13.2 s, e.g. at 12 s, 25.2 s and
        // 38.4 s.
        mScanFaceTimer.schedule(mScanFaceTask, 12000, 13200);
    }

    private void stopNofaceTimer() {
        if (mScanFaceTimer != null) {
            mScanFaceTimer.cancel();
            mScanFaceTimer = null;
        }
        if (mScanFaceTask != null) {
            mScanFaceTask.cancel();
            mScanFaceTask = null;
        }
        // Only the animations are cleared here; the tip and background keep whatever visibility
        // they had.
        mTvNofaceTips.clearAnimation();
        mIvScanFacebg.clearAnimation();

    }

}
