/*
 * Declares one load keyed by trade_no that emits an OrderListBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;

import rx.Observable;

public interface OrderListData {
    Observable<OrderListBean> loadOrderListInfo(String trade_no);
}
