/*
 * Takes the same arguments as NearByCompanyData, in the same order, but emits a ShopBean
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

import rx.Observable;

public interface NearByData {
    Observable<ShopBean> loadNearByInfo(String latitude,String longitude,String sqinformationid,int currentPage,int pageSize);
}
