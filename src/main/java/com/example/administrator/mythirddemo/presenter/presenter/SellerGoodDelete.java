/*
 * Void call taking a seller ID and an item id, both strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//删除一个商品
public interface SellerGoodDelete {
    void loadSellerGoodDeleteInfo(String sellerId,String id);
}
