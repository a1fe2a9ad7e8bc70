/*
 * Declares two view callbacks, each taking a MarketAllBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;

public interface MarketAllView {

    void addMarketAllInfo(MarketAllBean marketAllBean);
    void showMaeketAllFailure(MarketAllBean marketAllBean);
}
