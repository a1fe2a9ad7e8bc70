/*
 * Declares two view callbacks, each taking a GetUserLablesShopBean: one adds its info and the
 * other reports failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.GetUserLablesShopBean;

public interface GetUserLablesShopView {

    void addGetUserLablesShopInfo(GetUserLablesShopBean getUserLablesShopBean);
    void showGetUserLablesShopFailure(GetUserLablesShopBean getUserLablesShopBean);
}
