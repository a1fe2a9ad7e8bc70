/*
 * Declares one load that takes a term string and emits a MarketOrderBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;

import rx.Observable;

public interface MarketOrderData {
    Observable<MarketOrderBean> loadMarketOrderInfo(String term);
}
