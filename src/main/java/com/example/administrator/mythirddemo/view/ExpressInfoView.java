/*
 * Declares two view callbacks, each taking an ExpressInfoBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;

public interface ExpressInfoView {

    void addExpressInfoInfo(ExpressInfoBean expressInfoBean);
    void showExpressInfoFailure(ExpressInfoBean expressInfoBean);
}
