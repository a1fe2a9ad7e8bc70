/*
 * Declares two view callbacks, each taking a LiveDoingBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;

public interface LiveDoingView {

    void addAddLiveDoingInfo(LiveDoingBean ddLiveDoingBean);
    void showAddLiveDoingFailure(LiveDoingBean ddLiveDoingBean);
}
