/*
 * Declares two view callbacks, each taking an OrderInfoBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;

public interface OrderInfoView {

    void addOrderInfoInfo(OrderInfoBean orderInfoBean);
    void showOrderInfoFailure(OrderInfoBean orderInfoBean);
}
