/*
 * Void loader keyed by one brand ID string; no value comes back directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface MarketOrder {
    //超级后台下单需要传递商家ID，看超级后台
    void loadMarketOrderInfo(String brandId);
}
