/*
 * Parameterless void loader, with no parameters to filter or page results.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface LiveDoing {
    //正在进行中的直播
    void loadLiveDoingInfo();
}
