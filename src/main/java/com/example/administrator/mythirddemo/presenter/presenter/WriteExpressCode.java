/*
 * Void call taking express number, order ID and company name as strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//填写配送信息
public interface WriteExpressCode {
    void loadWriteExpressCodeInfo(String expressNo,String orderId,String expressCompany);
}
