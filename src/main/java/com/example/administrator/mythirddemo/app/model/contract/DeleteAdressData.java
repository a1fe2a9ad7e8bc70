/*
 * Declares one load keyed by sqdeliveryaddress_id that emits a DeleteAdressBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.DeleteAdressBean;

import rx.Observable;

public interface DeleteAdressData {
    Observable<DeleteAdressBean> loadDeleteAdressInfo(String sqdeliveryaddress_id);
}
