/*
 * Declares two loads, each of which takes a string parameter map and emits a plain String
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import java.util.Map;

import rx.Observable;

public interface SellerShopPayData {

    Observable<String> loadSellerShopPayInfo(Map<String, String> params);

    Observable<String> loadDeleteSellerProductInfo(Map<String, String> params);
}
