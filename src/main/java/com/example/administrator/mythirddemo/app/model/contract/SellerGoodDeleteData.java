/*
 * Declares one load that takes id and commodityid strings and emits a SellerGoodDeleteBean
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.SellerGoodDeleteBean;

import rx.Observable;

public interface SellerGoodDeleteData {
    Observable<SellerGoodDeleteBean> loadSellerGoodDeleteInfo(String id, String commodityid);
}
