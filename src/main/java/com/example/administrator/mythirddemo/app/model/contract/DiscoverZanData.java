/*
 * Declares one load keyed by uid that emits a DiscoverZanBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverZanBean;

import rx.Observable;

public interface DiscoverZanData {
    Observable<DiscoverZanBean> loadDiscoverZanInfo(String uid);
}
