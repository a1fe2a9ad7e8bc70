/*
 * Declares one load keyed by a waybill string that emits a GetExpressComCodeBean through an
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;

import rx.Observable;

public interface GetExpressComCodeData {
    Observable<GetExpressComCodeBean> loadGetExpressComCodeInfo(String waybill);
}
