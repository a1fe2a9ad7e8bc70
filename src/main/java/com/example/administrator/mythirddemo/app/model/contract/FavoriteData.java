/*
 * Declares one load keyed by uid that emits a ShopBean, the same type the shop-list loads emit.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

import rx.Observable;

public interface FavoriteData {

    Observable<ShopBean> loadFavoriteInfo(String uid);
}
