/*
 * Declares two view callbacks, each taking a CheckUpdateBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.CheckUpdateBean;

public interface CheckUpdateView {

    void addCheckUpdateInfo(CheckUpdateBean checkUpdateBean);
    void showCheckUpdateFailure(CheckUpdateBean checkUpdateBean);
}
