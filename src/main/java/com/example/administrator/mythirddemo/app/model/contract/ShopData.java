/*
 * Declares three loads: two paged ShopBean searches, one by keyword and one by sqinformationid,
 * with page values as strings, and one MarketAd load from a single string.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.MarketAd;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

import rx.Observable;

public interface ShopData {

    Observable<ShopBean> loadSearchShopInfo(String keyword, String currentpage, String pagenumber);

    Observable<ShopBean> loadMarketShopInfo(String sqinformationid, String currentpage, String pagenumber);

    Observable<MarketAd> loadMarketAdInfo(String str);
}
