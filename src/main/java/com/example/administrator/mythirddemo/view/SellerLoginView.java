/*
 * Declares two seller login callbacks: success receives a SellerUserInfoBean, failure a String.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.SellerUserInfoBean;

public interface SellerLoginView {
    void addSellerLoginInfo(SellerUserInfoBean sellerUserInfoBean);
    void showSellerLoginFailure(String resultError);
}
