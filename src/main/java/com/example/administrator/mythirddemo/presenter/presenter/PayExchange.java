/*
 * Void call; money travels as a string alongside the order ID and from.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//立即兑换
public interface PayExchange {
    void loadPayExchangeInfo(String orderId,String money,String from);
}
