/*
 * Declares one load that takes trade_no, cashnum and the consignee's name, phone and address, and
 * emits an AddOrderBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.AddOrderBean;

import rx.Observable;

public interface AddOrderData {
    Observable<AddOrderBean> loadAddOrderInfo(String trade_no, String cashnum, String consignee, String consigneephone, String deliveryaddress);
}
