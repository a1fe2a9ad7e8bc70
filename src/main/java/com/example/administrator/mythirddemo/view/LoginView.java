/*
 * Declares two login callbacks: success receives a UserInfoBean, failure a String.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;

public interface LoginView {

    void addLoginInfo(UserInfoBean userInfoBean);
    void showLoginFailure(String error);
}
