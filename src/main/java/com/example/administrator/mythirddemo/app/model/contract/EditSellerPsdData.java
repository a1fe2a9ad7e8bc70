/*
 * Declares one load that takes id and password strings and emits an EditSellerPsdBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.EditSellerPsdBean;

import rx.Observable;

public interface EditSellerPsdData {
    Observable<EditSellerPsdBean> loadEditSellerPsdInfo(String id, String password);
}
