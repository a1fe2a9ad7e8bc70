/*
 * Shows the camera preview on this surface and runs a face-tracking loop that draws face boxes on
 * a second, translucent overlay surface, then captures one frame when its conditions hold. Frames
 * flow from onPreviewFrame into mNv21, are copied into mTmp by the loop that detection() builds in
 * sThread, are tracked, and on capture are cloned into mCaptured and handed through mHandler to
 * faceCallback, which saves the image and notifies ifc. setSurfaceView, cameraError and
 * setFaceCallback must be called before the camera opens or a capture happens, because those paths
 * dereference the overlay, ice and ifc. The Context must be an Activity, since orientation setup
 * casts it. pause stops the loop and rearms the flags for the next detection() call.
 */
package com.fendetia.facesdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.Utils;
import com.matrixcv.androidapi.face.Accelerometer;
import com.matrixcv.androidapi.face.FaceRect;
import com.matrixcv.androidapi.face.FaceTrackerBase;
import com.matrixcv.androidapi.face.Liveness;
import com.matrixcv.androidapi.face.Multitrack;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸采集类
 */
@SuppressWarnings("deprecation")
public class FaceRegistView extends SurfaceView implements SurfaceHolder.Callback,
		Camera.PreviewCallback {
	/**
	 * REGISTER keeps following one face, checks liveness and captures a single image; GROUP caches
	 * the first face's box once per counting cycle while mIsGetFaces is set.
	 */
	public static enum Model{REGISTER,GROUP}
	/**
	 * Built by detection(); its run() executes only once the thread is started, and pause() joins
	 * it for up to one second.
	 */
	public  Thread sThread;
	/**
	 * While true, the loop calls trackNV21; faceCallback clears it after a capture and pause()
	 * sets it again.
	 */
	public boolean sIsStart=true;
	/**
	 * Used as the requested preview and picture size, the tracker size and the buffer size. A
	 * 640x480 NV21 frame takes 460800 bytes, and the 640*480*2 = 614400-byte buffers hold it
	 * whole.
	 */
	private static int PIXEL_WIDTH = 640;
	private static int PIXEL_HEIGHT = 480;

	private Camera mCamera = null;
	private boolean mPreviewing = false;
	/**
	 * Passed to Camera.open as an id, and also compared with CAMERA_FACING_FRONT to decide whether
	 * the front camera is in use.
	 */
	private int mOpenedCamera = SuperID.getInstance().getCameraType();
	// Written by the camera callback and polled by the worker thread, so it must be volatile.
	private volatile byte[] mNv21;
	/**
	 * Working copy for the tracker, sized like the frame buffer. A copy of it taken at capture
	 * time is saved by the handler as the captured image.
	 */
	private byte[] mTmp = new byte[PIXEL_WIDTH * PIXEL_HEIGHT * 2];
	/**
	 * Hands the capture from the worker thread to the handler; being volatile, the handler sees
	 * the newly cloned array.
	 */
	private volatile byte[] mCaptured;
	/**
	 * Gates REGISTER's normal capture and box drawing; cleared by faceCallback and set again by
	 * pause() in REGISTER mode.
	 */
	public boolean sSavePic=true;
	private FaceTrackerBase mTracker = null;
	/**
	 * Result of the last trackNV21 call; when it is null, the rest of the iteration is skipped.
	 */
	private FaceRect[] mFaces = null;
	private volatile boolean mKilled = false;
	/**
	 * In REGISTER it counts consecutive qualifying frames; in GROUP it counts canvases locked in
	 * the current cycle.
	 */
	public int sCount=0;
	/**
	 * When true, REGISTER captures on the third qualifying frame instead of waiting for mFrame +
	 * 5.
	 */
	public boolean sIsFastDetect=false;
	public boolean sShowBorder=true;
	public boolean sIsCommonFaceEmotion=false;
	public int sRatio=60;
	/**
	 * REGISTER draws boxes while sCount < mFrame and captures at mFrame + 5. For example, with 10
	 * it draws on frames 1 to 9, draws nothing on 10 to 14 and captures at 15.
	 */
	public int mFrame=SuperID.getInstance().getFrame();
	/**
	 * GROUP only caches a box when this is true; pause() sets it in GROUP mode.
	 */
	public boolean mIsGetFaces=false;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Holder of the overlay view that carries the face boxes, kept apart from the preview holder.
	 */
	private SurfaceHolder mSurfaceHolder02;
	/**
	 * Chooses the portrait or landscape coordinate rotation and the width/height order passed to
	 * drawFaceRect.
	 */
	private boolean isPortrait = true;
	private SurfaceView mSurfaceView02;
	Model model=Model.REGISTER;

	NightModeChangeListener mNightModeChangeListener;
	/**
	 * Night-mode hysteresis: dark and bright frame counters, and a brightness threshold that
	 * starts at 40 and is raised by 20 once night mode is entered.
	 */
	int modeCount,nightModeCount,maxValue = 40;
	boolean isNightMode = false,isAutoNightMode,isUnLock;
	/**
	 * count gates the first frames of the brightness check. cameraInfo is the display orientation
	 * in degrees set by setCameraPreviewOrientation and drives every rotation choice. angle is the
	 * rotation GROUP records for the saved image.
	 */
	int count = 0,cameraInfo,angle;
	private ICameraError ice;
	private IFaceCallback ifc;
	PreviewCallBack previewCallBack;
	private Context mContext;
	private Bitmap greyBmp;

	/**
	 * The context is kept and later cast to Activity for orientation setup.
	 */
	public FaceRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void setModel(Model model){
		this.model=model;
	}

	/**
	 * Takes effect the next time the camera is opened.
	 */
	public void setmOpenedCamera(int mOpenedCamera){
		this.mOpenedCamera=mOpenedCamera;
	}

	public int getmOpenedCamera(){
		return mOpenedCamera;
	}

	public void setmPreviewing(boolean mPreviewing){
		this.mPreviewing=mPreviewing;
	}

	public void setsIsStart(boolean sIsStart){
		this.sIsStart=sIsStart;
	}
	/**
	 * Every surface size change reopens or reconfigures the camera; a RuntimeException from the
	 * camera is reported through ice.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		try {
			RestartCamera();
		} catch (RuntimeException e) {
			ice.cameraError();
		}
	}

	/**
	 * Must precede any camera start, because getSurfaceHolder dereferences this overlay. Putting
	 * it on top keeps the boxes above the preview.
	 */
	public void setSurfaceView(SurfaceView mSurfaceView){
		this.mSurfaceView02 = mSurfaceView;
		mSurfaceView02.setZOrderOnTop(true);
	}
	/**
	 * Acts only on a camera that is previewing. It unregisters this callback before releasing, so
	 * later surface events do not reach this view.
	 */
	public void resetCamera(){
        if (null != mCamera && mPreviewing)
        {       
                mSurfaceHolder.removeCallback(this);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
        }   
	}

	public void setAccelerometer(Accelerometer accelerometer) {
		this.accelerometer = accelerometer;
	}

	public boolean isCameraNull(){
		return mCamera == null;
	}
    /**
     * Registers this view for surface events and sizes the overlay to the screen, using element 1
     * of the size array as width and element 0 as height.
     */
    private void getSurfaceHolder(){
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		mSurfaceHolder02 = mSurfaceView02.getHolder();// SurfaceHolder是SurfaceView的控制接口
		mSurfaceHolder02.setFixedSize(SuperIDUtils.getScreenSizeArray(mContext)[1],// 显示的分辨率,不设置为视频默认
				SuperIDUtils.getScreenSizeArray(mContext)[0]);
		mSurfaceHolder02.setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * Combines the sensor orientation with the display rotation. Front camera at 270 with rotation
	 * 0: (270+0)%360 = 270, then (360-270)%360 = 90. Back camera at 90 with rotation 90:
	 * (90-90+360)%360 = 0.
	 */
	private  void setCameraPreviewOrientation(Activity context, int cameraId, Camera camera) {
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);

		int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0: {
				degrees = 0;
				break;
			}

			case Surface.ROTATION_90: {
				degrees = 90;
				break;
			}

			case Surface.ROTATION_180: {
				degrees = 180;
				break;
			}

			case Surface.ROTATION_270: {
				degrees = 270;
				break;
			}
			default:
				break;
		}

		int result;
		// The front preview is mirrored, so its angle is taken from 360 instead of subtracting the
		// display rotation.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (info.orientation - degrees + 360) % 360;
		}
		// Stored for the tracking loops and save paths, which pick rotations by this value.
		cameraInfo = result;
		camera.setDisplayOrientation(result);
	}

	/**
	 * Opens and configures the camera without starting the preview; an IOException is only
	 * printed.
	 */
	public void onStartPreview(Context context){
		try {
			initCamera();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * In GROUP mode a held camera is released first so it is reopened with fresh parameters.
	 */
	private void initCamera() throws IOException {
		if(model==Model.GROUP&&mCamera!=null){
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
			mPreviewing = false;
		}
		getSurfaceHolder();
		mSurfaceHolder02.setFormat(PixelFormat.TRANSLUCENT);
			// A camera is opened only when no preview runs. On failure, any partial camera is
			// released and the error is reported through ice.
			if (!mPreviewing) {
				try {
					mCamera = Camera.open(mOpenedCamera);
				} catch (RuntimeException e) {
					if (mCamera != null) {
						mCamera.release();
						mCamera = null;
					}
					ice.cameraError();
				}
			}
			if (null != mCamera && !mPreviewing) {
				Camera.Parameters parameters = mCamera.getParameters();
				parameters.setPictureFormat(ImageFormat.JPEG);
				if (PIXEL_WIDTH != 0 && PIXEL_HEIGHT != 0) {
					parameters.setPreviewSize(PIXEL_WIDTH, PIXEL_HEIGHT);
					parameters.setPictureSize(PIXEL_WIDTH, PIXEL_HEIGHT);
				}
				parameters.setPreviewFrameRate(15);
				parameters.setJpegQuality(95);
				// 50hz antibanding and auto white balance are set only if the camera lists them.
				List<String> antis = parameters.getSupportedAntibanding();
				if (antis != null) {
					for (int i = 0; i < antis.size(); i++) {
						if (antis.get(i).equals("50hz")) {
							parameters.setAntibanding("50hz");
						}
					}
				}
				List<String> temp = parameters.getSupportedWhiteBalance();
				if (temp != null) {
					for (int i = 0; i < temp.size(); i++) {
						if (temp.get(i).equals("auto")) {
							parameters.setWhiteBalance("auto");
						}
					}
				}
				// setParameters throws a RuntimeException when the camera rejects a value; from
				// surfaceChanged that reaches ice.
				mCamera.setParameters(parameters);
				try {
					setCameraPreviewOrientation((Activity) mContext, mOpenedCamera, mCamera);
					mCamera.setPreviewDisplay(mSurfaceHolder);
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
	}
	/**
	 * Three cases. A camera that is previewing is stopped first, then handled like an idle one. With no camera, one is opened and
	 * preview starts. A camera that is held but idle gets its size, orientation and display
	 * re-applied before preview restarts.
	 */
	public void RestartCamera(){
		// The preview is stopped before new sizes are applied, since the preview size cannot
		// change while the preview runs.
		if(mPreviewing && mCamera != null){
			mCamera.stopPreview();
		}
		if(mCamera == null){
			try {
				initCamera();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// initCamera can leave mCamera null after a failed open; then no preview is started.
			if(null != mCamera){
				mCamera.startPreview();
				mCamera.setPreviewCallback(this);
				mPreviewing = true;
			}
		} else {
			Camera.Parameters params = mCamera.getParameters();
			if (PIXEL_WIDTH != 0 && PIXEL_HEIGHT != 0) {
				params.setPreviewSize(PIXEL_WIDTH, PIXEL_HEIGHT);
				params.setPictureSize(PIXEL_WIDTH, PIXEL_HEIGHT);
			}
			mCamera.setParameters(params);  
				try {
					setCameraPreviewOrientation((Activity)mContext,mOpenedCamera,mCamera);
					mCamera.setPreviewDisplay(mSurfaceHolder);
				} catch (IOException e) {
					e.printStackTrace();
				}
			// Registering this callback is what feeds onPreviewFrame and therefore mNv21.
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
			mPreviewing = true;
		}
	}
	/**
	 * Releases a camera still previewing from an earlier surface before surfaceChanged sets one
	 * up.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		resetCamera();
	}
	/**
	 * Releases the camera whether or not it was previewing, and clears mPreviewing so
	 * RestartCamera opens a new one.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		resetCamera();
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		mPreviewing = false;
	}

	public void setNightMode(boolean isNightMode){
		this.isNightMode = isNightMode;
	}
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if(previewCallBack != null)
			previewCallBack.callBackFrame(data);
		if(mNightModeChangeListener != null){
			count++;
		    double value = Utils.getBright(data,PIXEL_WIDTH,PIXEL_HEIGHT);
			// Frames 1 to 5 only update count. Afterwards, the fourth frame below 40 reports
			// onChange(true) and lifts the threshold to 60; leaving needs 41 frames at or above
			// the threshold. nightModeCount is cleared only by a bright frame while in night mode,
			// so dark frames add up across bright ones.
			if(count > 5){
			if(value < maxValue && !isNightMode){     //如果当前采集的帧不是夜间模式而且明亮值小于maxValue超过3帧 开启夜间模式
				nightModeCount ++;
				modeCount = 0;
				if(nightModeCount > 3){
					if(mNightModeChangeListener != null)
						mNightModeChangeListener.onChange(true);
					maxValue = maxValue +20;
					isNightMode = true;
				}
			}else if(value >= maxValue && isNightMode){    //如果当前已是开启夜间模式而且明亮值大于maxValue帧数大于40,则取消夜间模式
				modeCount ++;
				nightModeCount = 0;
				if(modeCount >40){
					isNightMode = false;
					maxValue = 40;
					if(mNightModeChangeListener != null)
						mNightModeChangeListener.onChange(false);
				}
			}
			}
		}
		// A new buffer for each frame means the array the worker copies from is never rewritten in
		// place; data must be no longer than 640*480*2 bytes.
		byte[] frame = new byte[PIXEL_WIDTH * PIXEL_HEIGHT * 2];  //这里修改数据大小 不要注释掉
		synchronized (frame) {
			System.arraycopy(data, 0, frame, 0, data.length);
		}
		// The volatile write publishes the finished copy to the worker thread.
		mNv21 = frame;
	}
	/**
	 * Returns the sensor mounting angle only, without the display rotation.
	 */
	public int getCameraDirection()
	{
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(mOpenedCamera, info);
		return info.orientation;
	}

	// 设置回调函数
	public void setPreviewCallBack(PreviewCallBack previewCallBack) {
		this.previewCallBack = previewCallBack;
	}

    /**
     * Starts the accelerometer and builds the loop for the current model in sThread.
     */
    public void detection(){
		if(accelerometer != null)
			accelerometer.start();
     switch (model){
		case REGISTER:
			registerDetection();
			break;
		case GROUP:
			groupDetection();
			break;
	 default:
		 break;
	 }
	 }

	/**
	 * Keeps an existing tracker and clears mKilled so the new loop can run.
	 */
	private void groupDetection() {
		if (mTracker == null) {
			mTracker = new Multitrack(PIXEL_WIDTH, PIXEL_HEIGHT);
		}
		mKilled = false;
		sThread = new Thread() {
			
			public void run() {
				final FaceTrackerBase tracker = mTracker;
				while (!mKilled) {
					// Spins without waiting until the first preview frame arrives.
					if (mNv21 == null){
						continue;
					}
					synchronized (mNv21) {
						System.arraycopy(mNv21, 0, mTmp, 0, mNv21.length);
					}
					int dir;
					// The facing is read once here and checked again after tracking, so a result
					// tracked while the camera changed is dropped.
					boolean mFacingFront = mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT;
					dir = Accelerometer.getDirection();

					// For the front camera an odd direction has bit 2 flipped, so 1 becomes 3. A
					// display orientation of 270 or 180 then overrides the direction with 1 or 2.
					if (mFacingFront && (dir & 1) == 1) {
						dir ^= 2;
					}
					if(cameraInfo ==270){
						dir = 1;
					}else if (cameraInfo ==180){
						dir = 2;
					}
					// With sIsStart false, mFaces stays null after being cleared at the end of the
					// iteration, so the loop spins without drawing.
					if (sIsStart==true){
						mFaces = tracker.trackNV21(mTmp, dir);
					}
					if (mFaces == null)
					{
						continue;
					}

					if (mFacingFront != (mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT)){
						mFaces = null;
						continue;
					}

					// lockCanvas returns null while the overlay surface is not ready; that
					// iteration is skipped without an unlock.
					Canvas canvas = mSurfaceHolder02.lockCanvas();
					if (canvas == null)
						continue;
					sCount++;
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
					canvas.setMatrix(getMatrix());
					Rect roaRect=null;
					JSONArray jsonArray = new JSONArray();
					// only the first detected face is handled
					if (mFaces.length > 0) {
						FaceRect r = mFaces[0];
						// Boxes are drawn on counts 1 to 9 and again at 15 when a box is cached.
						if(sCount<10){
							drawFace(canvas, r, mFacingFront);
						}

						if(sCount == 15&&mIsGetFaces){
							// The box is copied before drawFace runs at count 15, because drawFace
							// rotates r's coordinates in place.
							roaRect=new Rect(r.bound.left, r.bound.top,r.bound.right, r.bound.bottom);
							JSONObject jsonObject = new JSONObject();
							int top = 0;
							int bottom = 0;
							int left = 0;
							int right = 0;
							// Maps the 640x480 frame box to the displayed orientation. At 180
							// degrees, left 100, top 50, right 200, bottom 150 becomes left 440,
							// top 330, right 540, bottom 430. Other orientations leave zeros and
							// keep the earlier angle.
							switch (cameraInfo){
								case 0:
									angle = 0;
									top = roaRect.top;
									bottom = roaRect.bottom;
									left = roaRect.left;
									right = roaRect.right;
									break;
								case 90:
									if (mFacingFront) {
										angle = -90;
										left = roaRect.top;
										bottom = 640 - roaRect.left;
										right = roaRect.bottom;
										top = 640 - roaRect.right;
									}else{
										angle = 90;
										left = 480 - roaRect.bottom;
										bottom = roaRect.right;
										right = 480 - roaRect.top;
										top = roaRect.left;
									}
									break;
								case 180:
									angle = 180;
									top = 480 -  roaRect.bottom;
									bottom = 480 - roaRect.top;
									left = 640 - roaRect.right;
									right = 640 - roaRect.left;
									break;
								case 270:
									if (mFacingFront) {
										angle = 90;
										left = roaRect.top;
										bottom = roaRect.right;
										right = roaRect.bottom;
										top = roaRect.left;
									}else{
										angle = -90;
										left = roaRect.top;
										bottom = 640 - roaRect.left;
										right = roaRect.bottom;
										top =640 - roaRect.right;
									}
									break;
							}
							try {
								jsonObject.put("top",top);
								jsonObject.put("bottom",bottom );
								jsonObject.put("left", left);
								jsonObject.put("right", right);
								jsonArray.put(jsonObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							drawFace(canvas, r, mFacingFront);
						}
					}
					// The array has an entry only when a face was seen at count 15; the image and
					// box are then cached together.
					if (sCount ==15&&mIsGetFaces == true&&jsonArray.length()>0) {
							Cache.saveCached(mContext, "facesfeature",jsonArray.toString());
							mCaptured = mTmp.clone();
							mHandler.sendEmptyMessage(1);
					}
					// The count runs 1 to 16 and resets at 16, so a save is attempted once every
					// 16 locked canvases.
					if(sCount>15){
						sCount=0;
					}
					mSurfaceHolder02.unlockCanvasAndPost(canvas);
					// Clearing the result means the next iteration draws only after a new
					// trackNV21 call.
					mFaces = null;
				} // end of while
			}

		};

	}

	/**
	 * Rotates r's box and points in place and then draws them; landscape swaps the width and
	 * height arguments.
	 */
	private void drawFace(Canvas canvas, FaceRect r, boolean mFacingFront) {
		if (!isPortrait) {
			repeatLandFace(r, mFacingFront);
			FacesFeatureUtils.drawFaceRect(canvas, r, PIXEL_HEIGHT, PIXEL_WIDTH,
					mFacingFront,false);
		}else		
		{           
			// In portrait, 270 degrees uses the tracker library's rotation and every other
			// orientation uses Utils.RotateDeg90.
			if(cameraInfo == 270){
				r.bound = com.matrixcv.androidapi.face.Utils.RotateDeg270(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
				for (int i = 0; i < r.point.length; ++i) {
					r.point[i] = com.matrixcv.androidapi.face.Utils
							.RotateDeg270(r.point[i], PIXEL_WIDTH,
									PIXEL_HEIGHT);
				}
			}else{
			r.bound = Utils.RotateDeg90(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
			for (int i = 0; i < r.point.length; ++i) {
				r.point[i] = Utils
						.RotateDeg90(r.point[i], PIXEL_WIDTH,
								PIXEL_HEIGHT);
			}
			}
			FacesFeatureUtils.drawFaceRect(canvas, r, PIXEL_WIDTH, PIXEL_HEIGHT,
					mFacingFront,false);
		}
	}

	/**
	 * At 180 degrees the front camera gets only its box flipped, while the back camera gets its
	 * box and points. At 0 degrees only the front camera is changed; any other case is drawn as
	 * tracked.
	 */
	private void repeatLandFace(FaceRect r, boolean mFacingFront) {
		if(!isUnLock){
			if(cameraInfo == 180){
				if(mFacingFront){
					r.bound = Utils.roateDeg180(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
				}else{
					r.bound = Utils.roteAfterDeg180(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
					for (int i = 0; i < r.point.length; ++i) {
						r.point[i] = Utils.RoteDeg180(r.point[i], PIXEL_WIDTH,
								PIXEL_HEIGHT);
					}
				}
			}else if(mFacingFront){
				if(cameraInfo == 0){
					r.bound = Utils.roateDeg0(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
					for (int i = 0; i < r.point.length; ++i) {
						r.point[i] = Utils.RotateDeg0(r.point[i], PIXEL_WIDTH,
								PIXEL_HEIGHT);
					}
				}
			}
		}else{
			switch(cameraInfo){
			case 0:
				if(mFacingFront){
					r.bound = Utils.roateDeg0(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
					for (int i = 0; i < r.point.length; ++i) {
						r.point[i] = Utils.RotateDeg0(r.point[i], PIXEL_WIDTH,
								PIXEL_HEIGHT);
					}
				}
				break;
			case 180:
				if(mFacingFront){
					r.bound = Utils.roateDeg180(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
				}else{
					r.bound = Utils.roteAfterDeg180(r.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
					for (int i = 0; i < r.point.length; ++i) {
						r.point[i] = Utils.RoteDeg180(r.point[i], PIXEL_WIDTH,
								PIXEL_HEIGHT);
					}
				}
				break;
		   }
		}
	 }

	/**
	 * Liveness is reset so state from an earlier run does not carry over.
	 */
	private void registerDetection() {
		if (live == null) {
			live = new Liveness();
		}
		live.reset();
		if (mTracker == null) {
			mTracker = new Multitrack(PIXEL_WIDTH, PIXEL_HEIGHT);
		}
		mKilled = false;
		sThread = new Thread() {

			public void run() {
				// Forcing night mode on makes onPreviewFrame wait for 41 bright frames before it
				// reports onChange(false).
				isNightMode = true;
				// An id of -1 makes the first iteration adopt the first tracked face.
				int faceId = -1;
				final FaceTrackerBase tracker = mTracker;
				while (!mKilled) {
					if (mNv21 == null){
						continue;
					}
					synchronized (mNv21) {
						System.arraycopy(mNv21, 0, mTmp, 0, mNv21.length);
					}
					int dir;
					boolean mFacingFront = mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT;
					dir = Accelerometer.getDirection();

					if (mFacingFront && (dir & 1) == 1) {
						dir ^= 2;
					}
					if(cameraInfo ==270){
						dir = 1;
					}else if (cameraInfo ==180){
						dir = 2;
					}
					if (sIsStart){
						mFaces = tracker.trackNV21(mTmp, dir);
						// A new ALPHA_8 bitmap holds the grayscale frame that the liveness check
						// reads.
						greyBmp = Bitmap.createBitmap(PIXEL_WIDTH, PIXEL_HEIGHT, Bitmap.Config.ALPHA_8);
						com.matrixcv.androidapi.face.Utils.NV21ToGrayBitmap(mTmp, greyBmp);
					}
					if (mFaces == null)
					{
						continue;
					}

					if (mFacingFront != (mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT)){
						continue;
					}

					// keep following the same face; otherwise take the first one and restart liveness
					FaceRect face = null;
					for (FaceRect r : mFaces) {
						if (faceId == r.id) {
							face = r;
							break;
						}
					}
					// Adopting a different face restarts liveness, so scores of different people
					// are never mixed.
					if (face == null && mFaces.length > 0) {
						face = mFaces[0];
						faceId = face.id;
						live.reset();
					}

					Canvas canvas = mSurfaceHolder02.lockCanvas();
					if (canvas == null)
						continue;
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
					canvas.setMatrix(getMatrix());
					if (face != null) {
						Liveness.LiveResult res = live.livenessGray(greyBmp, face.point);
						int result = res.getResult();
						// Only faces wider than getFaceLimit count, and a liveness result of 0 or
						// 2 restarts the streak. With mFrame 10 and no such result, boxes show on
						// frames 1 to 9 and a capture happens at 15.
						if (face.bound.right - face.bound.left > SuperID.getInstance().getFaceLimit()) {
							sCount++;
							if (result == 0 || result == 2) {
								sCount = 0;
							}
							// The fast path does not check sSavePic or rerun the liveness test,
							// and it saves the position without the separate integer keys.
							if (sIsFastDetect && sCount == 3) {
								mCaptured = mTmp.clone();
								mHandler.sendEmptyMessage(1);
								saveFacePosition(face, false);
							} else if (sCount == mFrame + 5 && sSavePic) {
								if (result != 0 && result != 2) {
									live.reset();
									ExperientialAnalytics.getAnalyticsInstance(FaceRegistView.this.getContext()
											.getApplicationContext())
											.addLivenessScore(String.valueOf(res.getScore()));
									mCaptured = mTmp.clone();
									mHandler.sendEmptyMessage(1);
									saveFacePosition(face, true);
								} else {
									sCount = 0;
								}
							} else if (sCount < mFrame && sSavePic && sShowBorder) {
								roteFace(face);
								if (isPortrait) {
									FacesFeatureUtils.drawFaceRect(canvas, face, PIXEL_WIDTH, PIXEL_HEIGHT,
											mFacingFront, false);
								} else {
									FacesFeatureUtils.drawFaceRect(canvas, face, PIXEL_HEIGHT, PIXEL_WIDTH,
											mFacingFront, false);
								}
							}
							mFaces = null;
						}
					}
					mSurfaceHolder02.unlockCanvasAndPost(canvas);
				} // end of while
			}

			// Rotates the face in place for drawing: 270 degrees uses the library, 180 flips only
			// the box, 0 picks the front or back helper, and any other value uses the 90-degree
			// helper.
			private void roteFace(FaceRect face) {
				if (cameraInfo == 270) {
					face.bound = com.matrixcv.androidapi.face.Utils.RotateDeg270(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
					for (int i = 0; i < face.point.length; ++i) {
						face.point[i] = com.matrixcv.androidapi.face.Utils
								.RotateDeg270(face.point[i], PIXEL_WIDTH,
										PIXEL_HEIGHT);
					}
				} else if (cameraInfo == 180) {
					face.bound = Utils.roateDeg180(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
				} else if (cameraInfo == 0) {
					if (mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT) {
						face.bound = Utils.roateDeg0(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
						for (int i = 0; i < face.point.length; ++i) {
							face.point[i] = Utils.RotateDeg0(face.point[i], PIXEL_WIDTH,
									PIXEL_HEIGHT);
						}
					} else {
						face.bound = Utils.roteAfterDeg0(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
						for (int i = 0; i < face.point.length; ++i) {
							face.point[i] = Utils.roteAfterDeg0(face.point[i], PIXEL_WIDTH,
									PIXEL_HEIGHT);
						}
					}
				} else {
					face.bound = Utils.RotateDeg90(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
					for (int i = 0; i < face.point.length; ++i) {
						face.point[i] = Utils.RotateDeg90(face.point[i], PIXEL_WIDTH,
								PIXEL_HEIGHT);
					}
				}
			}

			// Always caches the position as a JSON string, and writes the four integer keys only
			// for a capture that passed the liveness recheck.
			private void saveFacePosition(FaceRect r, boolean issave) {
				Rect rect = new Rect(r.bound.left, r.bound.top, r.bound.right, r.bound.bottom);
				rect = changeRect(rect);
				int left = rect.left;
				int top = rect.top;
				int bottom = rect.bottom;
				int right = rect.right;
				// clamp to the rotated 480x640 frame
				if (top < 0) {
					top = 0;
				}
				if (bottom >= 640) {
					bottom = 639;
				}
				if (left < 0) {
					left = 0;
				}
				if (right >= 480) {
					right = 479;
				}
				Cache.saveCached(mContext, "position",
						"{\"top\":" + String.valueOf(top) + ", \"left\":" + String.valueOf(left) + ", \"right\":"
						+ String.valueOf(right) + ", \"bottom\":" + String.valueOf(bottom) + "}");
				if (issave) {
					Cache.saveIntCached(mContext, "facerect_top", top);
					Cache.saveIntCached(mContext, "facerect_bottom", bottom);
					Cache.saveIntCached(mContext, "facerect_left", left);
					Cache.saveIntCached(mContext, "facerect_right", right);
				}
			}

			// maps the face rect from the camera frame to the displayed orientation
			private Rect changeRect(Rect r) {
				int top = 0;
				int bottom = 0;
				int left = 0;
				int right = 0;
				// For the back camera at 90 degrees, left 100, top 50, right 200, bottom 150
				// becomes left 330, top 100, right 430, bottom 200.
				switch (cameraInfo) {
					case 0:
						top = r.top;
						bottom = r.bottom;
						left = r.left;
						right = r.right;
						break;
					case 90:
						if (mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT) {
							left = r.top;
							bottom = 640 - r.left;
							right = r.bottom;
							top = 640 - r.right;
						} else {
							left = 480 - r.bottom;
							bottom = r.right;
							right = 480 - r.top;
							top = r.left;
						}
						break;
					case 180:
						top = 480 - r.bottom;
						bottom = 480 - r.top;
						left = 640 - r.right;
						right = 640 - r.left;
						break;
					case 270:
						if (mOpenedCamera == CameraInfo.CAMERA_FACING_FRONT) {
							left = r.top;
							bottom = r.right;
							right = r.bottom;
							top = r.left;
						} else {
							left = r.top;
							bottom = 640 - r.left;
							right = r.bottom;
							top = 640 - r.right;
						}
						break;
					default:
						break;
				}
				return new Rect(left, top, right, bottom);
			}

		};

	}
		
	/**
	 * Bound to the looper of the thread that constructs the view; message 1 finishes a capture off
	 * the worker thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler=new Handler(){

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				faceCallback();
				break;
			}
		};
		
		// Saves mCaptured, then stops tracking and further captures until pause() and calls ifc.
		private void faceCallback(){
			if(model == Model.REGISTER) {
				SuperIDUtils.savenv21topic(mContext, mCaptured, sRatio,getAngle(mOpenedCamera==CameraInfo.CAMERA_FACING_FRONT));
			}else{
				FacesFeatureUtils.savenv21topic(mCaptured,  100, angle,"face.jpg");
			}
			sIsStart = false;
			sSavePic=false;
			isAutoNightMode = false;
			ifc.faceCallback();
		}

		 // Unlisted orientations pass through unchanged; for example, the back camera at 270 gives
		 // 90.
		 private int getAngle(boolean facingfront) {
			int angle = 90;
			switch (cameraInfo) {
				case 0:
					angle = 0;
					break;
				case 90:
					if (facingfront) {
						angle = 90;
					}else{
						angle = -90;
					}
					break;
				case 180:
					angle = 180;
					break;
				case 270:
					 if (facingfront) {
						angle = -90;
					}else{
						angle = 90;
					}
					break;
				default:
					angle = cameraInfo;
			}
			return angle;
		}
		};

		/**
		 * Stops the loop through mKilled, rearms the capture flags and drops the tracker so the
		 * next detection() builds a new one. The camera is left running.
		 */
		public void pause() {
			if(accelerometer != null)
				accelerometer.stop();
			if(model==Model.REGISTER){
				sSavePic=true;
			}else{
				mIsGetFaces = true;
			}
			mKilled = true;
			sIsStart = true;
			sCount = 0;
			if (sThread != null) {
				try {
					sThread.join(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (mTracker != null) {
				mTracker = null;
			}
		}

	/**
	 * Does not update mPreviewing.
	 */
	public void startPreview() {
		if(mCamera != null){
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
		}
	}

	/**
	 * Any exception is swallowed.
	 */
	public void stopPreview() {
		try {
			if(mCamera != null){
				mCamera.stopPreview();
				mCamera.setPreviewCallback(this);
			}
		} catch (Exception e) {
		}
	}

	public void setFaceCallback(IFaceCallback ifFaceCallback){
		this.ifc=ifFaceCallback;
	}

	public void cameraError(ICameraError iCameraError) {
		this.ice = iCameraError;
	}

	/**
	 * In unlock mode the display orientation is recomputed at once, which needs an open camera.
	 */
	public void setPortrait(boolean isPortrait,boolean isUnLock) {
		this.isPortrait = isPortrait== true ?true:false;
		this.isUnLock = isUnLock;
		if(isUnLock){//为了屏保模式下 横竖屏切换 在回调中不能修改摄像头rotate的方法
			setCameraPreviewOrientation((Activity)mContext, mOpenedCamera, mCamera);
		}
	}


	//当检测到夜间模式改变时的回调
	public static interface NightModeChangeListener{
		public void onChange(boolean isNightMode);
	}

	public static interface PreviewCallBack {
		public void callBackFrame(byte[] data);
	}

	public static interface IFaceCallback {
		public void faceCallback();
	}

	public static interface ICameraError {
		public void cameraError();
	}


	/**
	 * Created lazily by registerDetection and reused across runs.
	 */
	private Liveness live;
	private Accelerometer accelerometer;

	public void setNightModeChangeListener(NightModeChangeListener listener) {
		this.mNightModeChangeListener = listener;
	}

	/**
	 * Needs an open camera, and reports smooth zoom support only.
	 */
	public boolean isSupportZoom() {
		boolean isZoom = false;
		Camera.Parameters params = mCamera.getParameters();
		if (true == params.isSmoothZoomSupported()) {
			isZoom = true;
		}else{
			isZoom = false;
		}
		return isZoom;
	}

}
