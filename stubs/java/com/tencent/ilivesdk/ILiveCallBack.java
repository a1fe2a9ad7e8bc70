// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk), which cannot be had here.
// Callback of every stand-in call: written from the app's callers.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
