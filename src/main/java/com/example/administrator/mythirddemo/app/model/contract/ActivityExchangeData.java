/*
 * Declares a parameterless load that emits an ActivityExchangeBean through an RxJava Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;

import rx.Observable;

public interface ActivityExchangeData {
    Observable<ActivityExchangeBean> loadActivityExchangeInfo();
}
