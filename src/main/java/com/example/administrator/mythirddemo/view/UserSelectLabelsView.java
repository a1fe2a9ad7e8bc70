/*
 * Declares two pairs of callbacks for a screen: one pair for select-labels beans and one for
 * sure-lables beans, each with a loaded and a failed case.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.example.administrator.mythirddemo.app.model.bean.UserSureLablesBean;

public interface UserSelectLabelsView {
    void addUserSelectLabelsInfo(UserSelectLabelsBean bean);
    void showUserSelectLabelsFailure(UserSelectLabelsBean bean);
    void addUserSureLablesInfo(UserSureLablesBean bean);
    void showUserSureLablesFailure(UserSureLablesBean bean);
}
