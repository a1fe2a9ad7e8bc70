/*
 * Declares two user callbacks: success receives a UserInfoBean, while failure receives only a
 * String.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;

public interface AddUserView {
    void addAddUserInfo(UserInfoBean userInfoBean);
    void showAddUserFailure(String error);
}
