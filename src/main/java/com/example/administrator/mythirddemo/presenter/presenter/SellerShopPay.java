/*
 * Two void calls, each taking a string-to-string map; the interface fixes no key names.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

import java.util.Map;

//商家中心
public interface SellerShopPay {
    void loadSellerShopPayInfo(Map<String,String> userMap);

    void loadDeleteSellerProductInfo(Map<String,String> userMap);
}
