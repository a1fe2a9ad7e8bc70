/*
 * Declares two view callbacks, each taking an ActivityAreaBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;

public interface ActivityAreaView {
    void addActivityAreaInfo(ActivityAreaBean activityAreaBean);
    void showActivityAreaFailure(ActivityAreaBean activityAreaBean);
}
