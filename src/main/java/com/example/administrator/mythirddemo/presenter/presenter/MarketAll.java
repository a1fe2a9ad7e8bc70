/*
 * Void loader keyed by one brand ID; nothing is returned to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface MarketAll {
    void loadMarketAllInfo(String brandId);
}
