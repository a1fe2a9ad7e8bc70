/*
 * Void loader keyed by user ID only, with no paging parameters at all.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//查询用户的订单
public interface OrderList {
    void loadOrderListInfo(String userId);
}
