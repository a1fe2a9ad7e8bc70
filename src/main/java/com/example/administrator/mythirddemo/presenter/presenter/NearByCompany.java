/*
 * Same parameter shape as NearBy: city and coordinates as strings, paging as ints.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface NearByCompany {
    void loadNearByCompanyInfo(String cityId,String longitude,String latitude,int pageNum,int pageSize);
}
