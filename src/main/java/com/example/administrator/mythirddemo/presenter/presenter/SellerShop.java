/*
 * Void loader keyed by a single id string; nothing is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//商家中心
public interface SellerShop {
    void loadSellerShopInfo(String id);
}
