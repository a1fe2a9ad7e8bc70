/*
 * Declares two view callbacks, each taking an OrderListBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;

public interface OrderListView {
    void addOrderListInfo(OrderListBean orderListBean);
    void showOrderListFailure(OrderListBean orderListBean);
}
