/*
 * Void call; the amount passes as a string together with the seller ID.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//提现
public interface TakeCash {
    void loadTakeCashInfo(String sellerId,String takeCash);
}
