/*
 * Declares one load that takes uid and apply_fee strings and emits a TakeCashBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.TakeCashBean;

import rx.Observable;

public interface TakeCashData {
    Observable<TakeCashBean> loadTakeCashInfo(String uid,String apply_fee);
}
