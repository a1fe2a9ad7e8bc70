/*
 * All five arguments are strings, so the compiler cannot catch swapped positions.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//增加一个订单
public interface AddOrder {
    void loadAddOrderInfo(String name,String phone,String address,String useId,String sellerId);
}
