/*
 * Declares one load that takes a sqactivityarea_id string and emits an ActivityAreaBean through an
 * RxJava Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;

import rx.Observable;

public interface ActivityAreaData {
    Observable<ActivityAreaBean> loadActivityAreaInfo(String sqactivityarea_id);
}
