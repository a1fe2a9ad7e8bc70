/*
 * Declares one load that takes four strings in this order, EBusinessID, RequestType, RequestData
 * and DataType, and emits an ExpressInfoBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;

import rx.Observable;

public interface ExpressInfoData {
    Observable<ExpressInfoBean> loadExpressInfoInfo(
            String EBusinessID,
            String RequestType,
            String RequestData,
            String DataType);
}
