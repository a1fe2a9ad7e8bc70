/*
 * Declares the callbacks through which a screen receives a user-labels bean, either loaded or
 * failed.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.UserLabelsBean;

public interface UserLabelsView {
    void addUserLabelsInfo(UserLabelsBean bean);
    void showUserLabelsFailure(UserLabelsBean bean);
}
