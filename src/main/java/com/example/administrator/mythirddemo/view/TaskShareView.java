/*
 * Declares two view callbacks, each taking a TaskShareBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.TaskShareBean;

public interface TaskShareView {
    void addTaskShareInfo(TaskShareBean taskShareBean);
    void showTaskShareFailure(TaskShareBean taskShareBean);
}
