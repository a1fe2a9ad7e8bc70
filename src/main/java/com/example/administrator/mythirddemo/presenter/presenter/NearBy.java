/*
 * Paged, location-based loader: coordinates are strings while page number and size are ints.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//活动专区附近，活动专区其实是商家的方式
public interface NearBy {
    void loadNearByInfo(String cityId,String longitude,String latitude,int pageNum,int pageSize);
}
