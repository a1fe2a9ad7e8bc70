/*
 * Declares one load that takes a string parameter map and emits a plain String.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import java.util.Map;

import rx.Observable;

public interface SellerLoginData {
    Observable<String> loadSellerLoginInfo(Map<String, String> params);
}
