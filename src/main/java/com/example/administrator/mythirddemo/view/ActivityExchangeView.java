/*
 * Declares two view callbacks, each taking an ActivityExchangeBean: one adds its info and one
 * reports failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;

public interface ActivityExchangeView {

    void addActivityExchangeInfo(ActivityExchangeBean activityExchangeBean);
    void showActivityExchangeFailure(ActivityExchangeBean activityExchangeBean);
}
