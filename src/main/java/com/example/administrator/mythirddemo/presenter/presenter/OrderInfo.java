/*
 * Void loader keyed by one order ID string; nothing is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//根据第三方的订单号查询更多订单信息
public interface OrderInfo {
    void loadOrderInfoInfo(String orderId);
}
