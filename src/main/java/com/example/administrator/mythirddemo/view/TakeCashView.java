/*
 * Declares two view callbacks, each taking a TakeCashBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.TakeCashBean;

public interface TakeCashView {

    void addTakeCashInfo(TakeCashBean takeCashBean);
    void showTakeCashFailure(TakeCashBean takeCashBean);
}
