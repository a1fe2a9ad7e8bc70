/*
 * Declares two view callbacks, each taking a SellerShopBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;

public interface SellerShopView {
    void addSellerShopInfo(SellerShopBean sellerShopBean);
    void showSellerShopFailure(SellerShopBean sellerShopBean);
}
