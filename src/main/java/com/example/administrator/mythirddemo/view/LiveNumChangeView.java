/*
 * Declares two view callbacks, each taking a LiveNumChangeBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.LiveNumChangeBean;

public interface LiveNumChangeView {

    void addLiveNumChangeInfo(LiveNumChangeBean liveNumChangeBean);
    void showLiveNumChangeFailure(LiveNumChangeBean liveNumChangeBean);
}
