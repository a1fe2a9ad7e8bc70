/*
 * Void call taking a user ID and one label ID, both strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//根据用户的所选标签，显示商家
public interface GetUserLablesShop {
    void loadGetUserLablesShopInfo(String userId,String lableId);
}
