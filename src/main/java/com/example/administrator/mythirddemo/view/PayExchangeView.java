/*
 * Declares two view callbacks, each taking a PayExchangeBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.PayExchangeBean;

public interface PayExchangeView {

    void addPayExchangeInfo(PayExchangeBean payExchangeBean);
    void showPayExchangeFailure(PayExchangeBean payExchangeBean);
}
