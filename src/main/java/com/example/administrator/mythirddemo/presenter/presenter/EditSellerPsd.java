/*
 * Void call taking seller ID and sellerKey, both as plain strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//修改卖家密码
public interface EditSellerPsd {
    void loadEditSellerPsdInfo(String sellerId,String sellerKey);
}
