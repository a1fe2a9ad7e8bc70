/*
 * Void lookup taking company code, number, way and phone as four strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//查询快递单
public interface ExpressInfo {
    void loadExpressInfoInfo(String comCode,String num,String way,String phone);
}
