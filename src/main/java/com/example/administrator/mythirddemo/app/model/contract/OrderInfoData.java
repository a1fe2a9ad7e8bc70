/*
 * Declares one load keyed by sqorder_id that emits an OrderInfoBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;

import rx.Observable;

public interface OrderInfoData {
    Observable<OrderInfoBean> loadOrderInfoDataInfo(String sqorder_id);
}
