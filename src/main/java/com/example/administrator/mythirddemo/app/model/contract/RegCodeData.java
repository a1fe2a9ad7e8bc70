/*
 * Declares one load that takes a telphone string and emits a RegCodeBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.RegCodeBean;

import rx.Observable;

public interface RegCodeData {
    Observable<RegCodeBean> loadRegCodeInfo(String telphone);
}
