/*
 * Declares two view callbacks, each taking a SellerGoodDeleteBean: one adds its info and the other
 * reports failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.SellerGoodDeleteBean;

public interface SellerShopGoodView {

    void addSellerGoodDeleteInfo(SellerGoodDeleteBean sellerGoodDeleteBean);
    void showSellerGoodDeleteFailure(SellerGoodDeleteBean sellerGoodDeleteBean);
}
