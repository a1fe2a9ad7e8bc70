/*
 * Callbacks reporting that a stream push started or stopped successfully.
 */
package com.example.administrator.mythirddemo.view;

import com.tencent.av.TIMAvManager;

/**
 * 推流回调
 */
public interface LiveView {
    void pushStreamSucc(TIMAvManager.StreamRes streamRes);

    void stopStreamSucc();
}
