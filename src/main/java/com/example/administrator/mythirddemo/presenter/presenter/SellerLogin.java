package com.example.administrator.mythirddemo.presenter.presenter;

import java.util.Map;

//卖家登陆
public interface SellerLogin {
    //登陆
    void loadSellerLoginInfo(Map<String,String> loginMap);
}
