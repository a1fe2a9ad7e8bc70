package com.example.administrator.mythirddemo.presenter.presenter;

//搜索热词
public interface SearchFind {
    //搜索【超级后台】商家搜索
    void loadSearchMarketInfo(String marketName);

    //搜索【自家后台】大家都在搜索
    void loadSearchFindInfo();
}
