/*
 * Declares a parameterless load that emits a LiveDoingBean through an Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;

import rx.Observable;

public interface LiveDoingData {
    Observable<LiveDoingBean> loadLiveDoingInfo();
}
