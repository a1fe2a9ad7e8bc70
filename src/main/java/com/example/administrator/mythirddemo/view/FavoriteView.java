/*
 * Declares two view callbacks, each taking a ShopBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

public interface FavoriteView {

    void addFavoriteInfo(ShopBean shopBean);
    void showFavoriteFailure(ShopBean shopBean);
}
