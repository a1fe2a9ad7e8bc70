/*
 * Abstract base screen that runs a face capture on FaceRegistView and sends the captured face file
 * to an attributes service to read the facial expression. initFaceEmotion must run before
 * onResume, because it creates the accelerometer and looks up the views that the lifecycle methods
 * and faceDetecion use. faceDetecion starts a capture. When the view reports a face, faceCallback
 * chooses between the user-token request and the app-token request. The result reaches
 * faceDataCallback, or goes through requestFail to getFaceDataFail. mIsFaceDete stays true from
 * faceDetecion until a face arrives, and subclasses override requestFaceData, faceDataCallback and
 * getFaceDataFail to act on the outcome.
 */
package com.fendetia.facesdk.aty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;
import com.matrixcv.androidapi.face.Accelerometer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Aty_FaceFeatures extends BaseActivity{
	private SurfaceView mInfoSurfaceView;
	private FaceRegistView mFaceRegistView;
	private File mFile;
	private FrameLayout mContainer;
	/**
	 * True while a capture started by faceDetecion has not yet produced a face; onResume and
	 * cancleFacedete both read it.
	 */
	private boolean mIsFaceDete = false;
	private Context mContext;
	Accelerometer acc;
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

    /**
     * Looks views up by resource name, so the current layout must contain mFaceRegistView,
     * infoSurfaceView and container; setFrameSize also needs the container's parent to be a
     * RelativeLayout.
     */
    public void initFaceEmotion(){
    	
    	mContext = this;
    	//activity初始化加速度传感器
    	acc = new Accelerometer(this);
    	acc.start();
    	
    	//初始化Camera视图
    	mFaceRegistView = (FaceRegistView)findViewById("mFaceRegistView");
    	mInfoSurfaceView = (SurfaceView) findViewById("infoSurfaceView");
    	
    	mContainer = (FrameLayout) findViewById("container");
    	
    	//绑定加速度传感器与Camera视图
    	mFaceRegistView.setSurfaceView(mInfoSurfaceView);
    	mFaceRegistView.setAccelerometer(acc);
    	
    	mFaceRegistView.setModel(FaceRegistView.Model.REGISTER);
    	
    	//设置人脸检测提示为精简模式
    	mFaceRegistView.sIsFastDetect = true;
    	
    	
    	//人脸检测类型为”面部表情“
    	mFaceRegistView.sIsCommonFaceEmotion = true;
    	
    	mFaceRegistView.sShowBorder = false;
    	
    	//判断camerapreview权限
    	if(SuperIDUtils.appActionRight(this, "canAccessPreview")){
    		mContainer.setVisibility(View.VISIBLE);
    	}else{
    		mContainer.setVisibility(View.INVISIBLE);
    	}
    	
    	//人脸表情检测完成回调
    	faceCallback();
    	//人脸表情检测错误处理
    	cameraError();
    }
    
    protected void onResume() {
    	mFaceRegistView.onStartPreview(this);
    	mFaceRegistView.detection();
    	// Resuming while a capture is still pending starts the detection thread again after the
    	// preview restarts; once a face has arrived the flag is false and the thread is left
    	// alone.
    	if(mIsFaceDete){
    		mFaceRegistView.sThread.start();
    	}
    	super.onResume();
	};
	
	public void onPause() {
		mFaceRegistView.pause();
		super.onPause();
	};
	
	@Override
	protected void onDestroy() {
		// mFile is the face.bin upload set in faceCallback; it is deleted here so the captured
		// face is not left in the temp folder after the screen is destroyed.
		if (mFile != null && mFile.exists()) {
			mFile.delete();
		}
		mFaceRegistView.resetCamera();
		acc.stop();
		super.onDestroy();
	}
	/**
	 * Width and height are given in dip and converted to pixels before being written into the
	 * container's RelativeLayout params.
	 */
	public void setFrameSize(int width, int height){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
		lp.width = SuperIDUtils.dipToPixels(this, width);
		lp.height = SuperIDUtils.dipToPixels(this, height);
		mContainer.setLayoutParams(lp);
	}
	
	/**
	 * 人脸检测
	 */
	public void faceDetecion(){
		startCameraPreView();
		mIsFaceDete = true;
		// After 100 ms, a detection thread that is still alive is rearmed by resetting its start,
		// save-picture and count fields; otherwise the thread is started for the first time.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (mFaceRegistView.sThread.isAlive()) {
					mFaceRegistView.sIsStart = true;
					mFaceRegistView.sSavePic = true;
					mFaceRegistView.sCount = 0;
				} else {
					mFaceRegistView.sThread.start();
				}
			}
		}, 100);
	}
	
	/**
	 * 人脸回调
	 */
	private void faceCallback() {
		mFaceRegistView.setFaceCallback(new FaceRegistView.IFaceCallback() {
			// Runs when the view has captured a face: requestFaceData is called first, detection
			// is marked done so a pending cancleFacedete check does nothing, and the upload file
			// is fixed to face.bin under the temp path.
			public void faceCallback() {
				requestFaceData();
				mIsFaceDete = false;
				mFile = new File(SDKConfig.TEMP_PATH + "/face.bin");
				// A cached non-empty access_token selects the user-level request with both tokens;
				// an empty one falls back to the app-level request, which sends device_id instead;
				// both send "none" and the cached position and route results to faceDataCallback
				// or requestFail.
				if(!Cache.getCached(mContext, "access_token").equals("")){
					new MsdkGetAttributes(mContext, Cache.getCached(mContext, "app_token"), Cache.getCached(mContext, "access_token"),
							mFile, "none", Cache.getCached(mContext, "position"),
							new MsdkGetAttributes.SuccessCallback() {
							@Override
							public void onSuccess(JSONObject data) throws JSONException {
								faceDataCallback(String.valueOf(data));
							}
						}, new MsdkGetAttributes.FailCallback() {
							@Override
							public void onFail(int errorcode) {
								requestFail(errorcode);
							}
						});
				} else {
					requestAppGetEmotion();
				} 
			}
		});
	}
	
	/**
	 * Also used as the retry after error 1006, so a retry always goes through the app-level
	 * request even when the first call used the access token.
	 */
	private void requestAppGetEmotion(){
		new MsdkAppGetAttributes(this, Cache.getCached(this, "app_token"), Cache.getCached(this, "device_id"), mFile, "none", 
				Cache.getCached(mContext, "position"), new com.fendetia.facesdk.net.MsdkAppGetAttributes.SuccessCallback() {
					
					@Override
					public void onSuccess(JSONObject data) throws JSONException {
						faceDataCallback(String.valueOf(data));
					}
				}, new com.fendetia.facesdk.net.MsdkAppGetAttributes.FailCallback() {
					
					@Override
					public void onFail(int errorcode) {
						requestFail(errorcode);
					}
				});
	}

    /**
     * Maps request error codes: 1006 lets the user retry or go back, 1016 closes the screen with
     * result 117, and any other code is passed to getFaceDataFail.
     */
    protected void requestFail(int errorcode) {
    	switch (errorcode) {
		case 1006:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(MResource.getIdByName(
							getApplication(), "string",
							"superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource
									.getIdByName(getApplication(), "string",
											"superid_action_retry"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Retry first fetches a new app token; on success the emotion
									// request is sent again with the same mFile, and on failure
									// the capture is reported as failed.
									SuperID.requestApptoken(Aty_FaceFeatures.this,
											new SuperID.SuccessCallback() {
												
												@Override
												public void onSuccess(String data) {
													requestAppGetEmotion();
												}
											}, new SuperID.FailCallback() {
												
												@Override
												public void onFail() {
													getFaceDataFail();
												}
											});
								}
							})
					.setNegativeButton(
							MResource
									.getIdByName(getApplication(), "string",
											"superid_action_back"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Going back closes with result 106, which differs from the
									// 117 used for error 1016.
									setResult(106);
									finish();
								}
							}).show();
			break;

		case 1016:
			setResult(117);
			finish();
			break;
			
		default:
			getFaceDataFail();
			break;
		}
	}

	/**
     * 表情回调
     * @param data
     */
	public void faceDataCallback(String data) {
		stopCameraPreView();
	}
	
	/**
	 * 重写请求人脸数据
	 */
	public void requestFaceData(){};
	
	/**
	 * 人脸检测超时或请求失败
	 */
	public void getFaceDataFail() {
		stopCameraPreView();
	}
	
	public void loginWithSuperID(){};
	
	/**
	 * 打开camera
	 */
	public void startCameraPreView(){
		mFaceRegistView.startPreview();
	}
	
	/**
	 * 关闭camera
	 */
	public void stopCameraPreView(){
		mFaceRegistView.stopPreview();
	}
	
	/**
	 * Timeout in seconds: for time 10 the check runs 10000 ms later, and only if no face has
	 * arrived and the screen is not finishing does it stop the preview and report failure; each
	 * call posts its own separate check.
	 */
	public void cancleFacedete(int time){
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
		    @Override
		    public void run() {
		        if(mIsFaceDete && !isFinishing()){
		    		stopCameraPreView();
		    		getFaceDataFail();
		    	}
		    }
		};
		handler.postDelayed(runnable, time * 1000);
	}
	
	/**
	 * Registers an empty handler, so camera errors reported by the view cause no action here.
	 */
	private void cameraError(){
		mFaceRegistView.cameraError(new FaceRegistView.ICameraError() {
			@Override
			public void cameraError() {
			}
		});
	}
}
