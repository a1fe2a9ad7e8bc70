/*
 * Declares one load keyed by sqseller_id that emits a SellerShopBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;

import rx.Observable;

public interface SellerShopData {
    Observable<SellerShopBean> loadSellerShopInfo(String sqseller_id);
}
