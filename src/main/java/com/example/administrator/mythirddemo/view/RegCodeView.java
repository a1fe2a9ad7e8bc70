/*
 * Declares two view callbacks, each taking a RegCodeBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.RegCodeBean;

public interface RegCodeView {

    void addRegCodeInfo(RegCodeBean registerBean);
    void showRegCodeFailure(RegCodeBean registerBean);
}
