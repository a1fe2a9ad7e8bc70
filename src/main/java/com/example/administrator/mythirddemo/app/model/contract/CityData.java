/*
 * Declares a parameterless load that emits a CityBean through an Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.CityBean;

import rx.Observable;

public interface CityData {
    Observable<CityBean> loadCityInfo();
}
