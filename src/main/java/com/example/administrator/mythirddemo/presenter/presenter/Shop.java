/*
 * Three void loaders; menu and search calls page with a string pageNum, while ad loading takes
 * only marketId.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface Shop {
    //商家菜单
    void loadMarketShopInfo(String userId,String marketId,String pageNum);
    //首页广告
    void loadMarketAdInfo(String marketId);
    //商家搜索
    void loadSearchShopInfo(String userId,String searchName,String pageNum);
}
