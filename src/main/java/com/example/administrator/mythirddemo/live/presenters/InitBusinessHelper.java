/*
 * Passes the context to the ILiveSDK singleton's initSdk in one static call.
 */
package com.example.administrator.mythirddemo.live.presenters;

import android.content.Context;

import com.tencent.ilivesdk.ILiveSDK;

/**
 * 初始化直播 SDK
 */
public class InitBusinessHelper {

    public static void initApp(Context context) {
        ILiveSDK.getInstance().initSdk(context);
    }
}
