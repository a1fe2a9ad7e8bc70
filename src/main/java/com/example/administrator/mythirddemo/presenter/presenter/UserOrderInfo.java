/*
 * Void call taking a user ID and an order ID, both strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//修改用户这次订单的信息
public interface UserOrderInfo {
    void loadUserOrderInfoInfo(String userId,String orderId);
}
