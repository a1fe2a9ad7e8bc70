/*
 * Declares the callbacks through which a screen receives a user order info bean, either loaded or
 * failed.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;

public interface UserOrderInfoView {
    void addUserOrderInfoInfo(UserOrdrInfoBean bean);
    void showUserOrderInfoFailure(UserOrdrInfoBean bean);
}
