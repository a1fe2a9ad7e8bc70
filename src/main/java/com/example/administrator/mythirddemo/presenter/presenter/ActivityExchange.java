/*
 * Single parameterless void loader; any exchange data must arrive another way.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//兑换
public interface ActivityExchange {
    void loadActivityExchangeInfo();
}
