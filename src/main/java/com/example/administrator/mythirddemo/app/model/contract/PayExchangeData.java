/*
 * Declares one load that takes deliveryaddress_id, consignee and consigneephone, in that order,
 * and emits a PayExchangeBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.PayExchangeBean;

import rx.Observable;

public interface PayExchangeData {
    Observable<PayExchangeBean> loadPayExchangeInfo(
            String deliveryaddress_id,
            String consignee,
            String consigneephone);
}
