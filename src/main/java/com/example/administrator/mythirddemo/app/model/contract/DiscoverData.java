/*
 * Declares a parameterless load that emits a DiscoverBean through an Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;

import rx.Observable;

public interface DiscoverData {
    Observable<DiscoverBean> loadDiscoverInfo();
}
