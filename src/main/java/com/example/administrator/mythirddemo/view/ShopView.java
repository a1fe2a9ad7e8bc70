/*
 * Declares three pairs of view callbacks, each with an add and a failure method: the market-shop
 * and search-shop pairs take a ShopBean, and the market-ad pair takes a MarketAd.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.MarketAd;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

public interface ShopView {
    void addMarketShopInfo(ShopBean shopBean);
    void showMarketShopFailure(ShopBean shopBean);

    void addSearchShopInfo(ShopBean shopBean);
    void showSearchShopFailure(ShopBean shopBean);
    void addMarketAdInfo(MarketAd marketAd);
    void showMarketAdFailure(MarketAd marketAd);
}
