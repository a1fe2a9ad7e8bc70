/*
 * Base for the SDK's screens that fixes the start-up order. onCreate locks the orientation, calls
 * initData, sets the layout from getContentLayoutId, sets up analytics and the crash handler, then
 * calls initView and initActions. Because the layout is set after initData, subclasses cannot
 * touch views in initData. finish turns crash catching off, and onPause uploads collected data
 * through SuperID.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.CrashHandler;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.MResource;

public abstract class BaseActivity extends Activity {
	public Context mContext;
	public ExperientialAnalytics mEAnalytics;
	protected Bundle savedInstanceState;
	/**
	 * When true, onCreate may force this screen's orientation to match the orientation configured
	 * on SuperID.
	 */
	public boolean isSet = true;// 判断如果手机已经设置了横竖屏幕是否切换
	protected CrashHandler mCrashHandler;// 日志收集器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.savedInstanceState = savedInstanceState;
		// 判断是否跟主页面一样，如果主页面可横竖屏，则该页面可以横竖屏，否则不行
		if (isSet){
			// Only a mismatch is corrected: a landscape screen under a portrait setting is
			// switched to portrait, and the reverse; with no mismatch the orientation is left as
			// it is.
			if (isLand() && SuperID.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else if (!isLand() && SuperID.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		
		
		// Holds the application context, not the activity itself.
		mContext = getApplicationContext();
		initData();
		// A layout id of 0 throws IllegalArgumentException before any view is created.
		if (getContentLayoutId() != 0) {
			setContentView(getContentLayoutId());
		} else {
			throw new IllegalArgumentException(
					"You must return a right contentView layout resource Id");
		}
		
		mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(getApplicationContext());

		// The two literals never match, so this block runs on every create.
		if (!"v1".equals("test")) {
			mCrashHandler = CrashHandler.getInstance();
			mCrashHandler.init(getApplicationContext());
			mCrashHandler.mIsCatch = true;
		}
		
		initView();
		initActions();

	} 	


	/**
	 * 设置布局文件的id
	 * @return 可以直接写R.layout.xx,不能在getContentLayoutId()写任何代码
	 */
	protected abstract int getContentLayoutId(); 
	
	/**
	 * 初始化View的代码写在这个方法中
	 */
	protected abstract void initView(); 
	
	/**
	 *初始化数据的代码写在这个方法中
	 */
	protected abstract void initData(); 
	
	/**
	 *初始化事件的代码写在这个方法中
	 */
	protected abstract void initActions(); 

	@Override
	public void finish() {
		CrashHandler.getInstance().mIsCatch = false;
		super.finish();
	}
	
	
	@Override
	protected void onPause(){
		SuperID.requestUploadData(this);
		super.onPause();
	}
	
	/**
	 * 根据资源名称查找View
	 */
	protected View findViewById(String idstr){
		// Resolves the view id from its resource name through MResource.
		return findViewById(MResource.getId(this, idstr));
	}
	
	/**
	 * 判断当前页面的方向
	 * @return
	 */
	protected boolean isLand() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

}
