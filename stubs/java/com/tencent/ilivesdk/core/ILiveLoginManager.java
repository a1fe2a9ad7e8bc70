// Stand-in for Tencent's iLive SDK login (com.tencent.ilivesdk.core), which cannot be had here.
// Keeps the logged-in identifier in the process and answers through the callback at once.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    public static final String MODULE = "ILiveLogin";
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private String loginUser;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(String id, ILiveCallBack callBack) {
        if (id == null || id.length() == 0) {
            callBack.onError(MODULE, 1, "empty identifier");
            return;
        }
        loginUser = id;
        callBack.onSuccess(null);
    }

    public void iLiveLogout(ILiveCallBack callBack) {
        if (loginUser == null) {
            callBack.onError(MODULE, 2, "not logged in");
            return;
        }
        loginUser = null;
        callBack.onSuccess(null);
    }

    public String getMyUserId() {
        return loginUser;
    }
}
