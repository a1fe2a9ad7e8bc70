/*
 * Declares one load that takes sqdeliveryaddress_id plus the new consignee, phone and address, and
 * emits an EditAddressBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.EditAddressBean;

import rx.Observable;

public interface EditAddressData {
    Observable<EditAddressBean> loadEditAddressInfo(String sqdeliveryaddress_id,String consignee, String consigneephone, String deliveryaddress);
}
