// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk), which cannot be had here.
// Holds the application context once the app initialises it; no service is contacted.
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private Context appContext;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
        appContext = context.getApplicationContext();
    }
}
