/*
 * Declares a paged load that takes latitude and longitude as strings, then sqinformationid, then
 * int currentPage and pageSize, and emits a NearByCompanyBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;

import rx.Observable;

public interface NearByCompanyData {
    Observable<NearByCompanyBean> loadNearByCompanyInfo(String latitude,String longitude,String sqinformationid,int currentPage,int pageSize);
}
