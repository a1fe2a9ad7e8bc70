/*
 * Declares one load that takes a type string and emits a GetCityIdBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.GetCityIdBean;

import rx.Observable;

public interface GetCityIdData {
    Observable<GetCityIdBean> loadGetCityIdInfo(String type);
}
