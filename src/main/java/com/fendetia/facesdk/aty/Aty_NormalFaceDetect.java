/*
 * Face-detection screen that supports only action 5, reading the face's common emotion through
 * NormalFaceDetectPresenter. BaseActivity calls initData before initView, so the app token and the
 * action are already read when showByAction checks them. After a face is captured, the presenter
 * runs after two delays and reads the token and the file through this class's view methods.
 */
package com.fendetia.facesdk.aty;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.presenter.NormalFaceDetectPresenter;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public class Aty_NormalFaceDetect extends BaseFaceDetectActivity implements NormalFaceDetectView{
	
	protected String mAppToken;
	private int mAction;
	NormalFaceDetectPresenter presenter;

	@Override
	protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_facedete");
	}

	@Override
	protected void initView() {
		super.initFaceDetect();
		showByAction();
		presenter = new NormalFaceDetectPresenter(this,this);
		presenter.setIsLand(isLand);
	}

	@Override
	protected void initData() {
		mAppToken = Cache.getCached(mContext, "app_token");
		// getExtras must be non-null; a missing intent_action gives 0, which showByAction rejects.
		mAction = getIntent().getExtras().getInt("intent_action", 0);
		if(mAppToken.equals("")){
			DebugMode
			.error(mContext
					.getResources()
					.getString(
							MResource
									.getIdByName(
											mContext,
											"string",
											"superid_tips_apptokennull")));
			// finish only schedules closing, so onCreate still goes on to set the layout and call
			// initView.
			finish();
		}
		
	}

	@Override
	protected void initActions() {
		faceDetection();
	}
	

    private void showByAction(){
    	switch(mAction){
    	case 5:
    		mTvBarTitle.setText(MResource.getIdByName(
    									getApplication(), 
    									"string",
  										"superid_title_faceinfo"));
    		break;
    	default:
    		DebugMode
			.error(mContext
					.getResources()
					.getString(
							MResource
									.getIdByName(
											mContext,
											"string",
											"superid_tips_actionnull")));
			finish();
    		break;
    	}
    }
    
    @Override
	protected void mFaceCallback() {
		super.mFaceCallback();
		mViewContain.setVisibility(View.VISIBLE);
		mLoadingView.showLoading("");
        // The request starts after these 500 ms plus the 800 ms in getCommonEmotion, about 1.3 s
        // after the face callback; each step is skipped if the screen is finishing.
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinishing()){
					switch(mAction){
					case 5:
						getCommonEmotion();
						break;
				}
				}
			}
		}, 500);
	}

	@Override
	protected boolean isDeleteFile() {
		return true;
	}
	
	/**
     * 人脸面部表情获取
     */
	protected void getCommonEmotion(){
		
		mHandler.postDelayed(new Runnable() {
			public void run() {
				if(!isFinishing()){
					presenter.getCommonEmotion();
				}
			}
		}, 800);
	}
	
	public void btnBack(View v){
		mFaceRegistView.pause();
		mFaceRegistView.resetCamera();
        finish();
    }

	@Override
	public void showLoadingNext(String tips, int errorcode) {
		mLoadingView.showLoadingNext(tips, errorcode);
		
	}

	@Override
	public LoadingView getLoadingView() {
		return mLoadingView;
	}

	@Override
	public String getAppToken() {
		return mAppToken;
	}
	
	@Override
	public File getFile() {
		return mFile;
	}

	@Override
	public void setAppToken(String appToken) {
		mAppToken = appToken;
	}
}
