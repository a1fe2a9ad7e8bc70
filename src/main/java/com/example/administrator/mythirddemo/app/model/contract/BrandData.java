/*
 * Declares a parameterless load that emits a BrandBean through an RxJava Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.BrandBean;

import rx.Observable;

public interface BrandData {
    Observable<BrandBean> loadBrandInfo();
}
