/*
 * Declares one load that takes a flagmarket string and emits a MarketAllBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;

import rx.Observable;

public interface MarketAllData {
    Observable<MarketAllBean> loadMarketAllInfo(String flagmarket);
}
