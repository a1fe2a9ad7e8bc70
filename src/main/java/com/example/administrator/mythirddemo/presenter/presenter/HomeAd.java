/*
 * Two void loaders: one parameterless, one filtered by ifnoStatus, cityId and isRecommend.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface HomeAd {
    //首页弹窗广告
    void loadMessage();
    //加载首页广告
    void loadCompanyInfo(String ifnoStatus,String cityId,String isRecommend);
}
