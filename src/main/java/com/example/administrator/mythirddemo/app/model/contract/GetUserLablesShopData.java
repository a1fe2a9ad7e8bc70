/*
 * Declares one load that takes spell and address strings and emits a GetUserLablesShopBean
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.GetUserLablesShopBean;

import rx.Observable;

public interface GetUserLablesShopData {
    Observable<GetUserLablesShopBean> loadGetUserLablesShopInfo(String spell, String address);
}
