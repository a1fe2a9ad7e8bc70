/*
 * Declares two view callbacks, each taking a MarketOrderBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;

public interface MarketOrderView {
    void addMarketOrderInfo(MarketOrderBean marketOrderBean);
    void showMarketOrderFailure(MarketOrderBean marketOrderBean);
}
