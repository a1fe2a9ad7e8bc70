/*
 * Declares two loads: a parameterless one that emits a whole List of HomeAdBean, and one that
 * takes type, address and sqinformationid and emits a ShopBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

import java.util.List;

import rx.Observable;

public interface HomeAdData {

    Observable<List<HomeAdBean>> loadMessage();

    Observable<ShopBean> loadCompanyInfo(String type,String address,String sqinformationid);
}
