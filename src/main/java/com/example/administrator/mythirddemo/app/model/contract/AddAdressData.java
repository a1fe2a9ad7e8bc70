/*
 * Declares one load that takes consignee, phone, address text and uid, and emits an AddAdressBean
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.AddAdressBean;

import rx.Observable;

public interface AddAdressData {
    Observable<AddAdressBean> loadAddAdressInfo(String consignee, String consigneephone, String deliveryaddress, String uid);
}
