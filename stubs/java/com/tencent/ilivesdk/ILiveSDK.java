// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk), which cannot be had here.
// The app initialises it once; no service is contacted.
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
    }
}
