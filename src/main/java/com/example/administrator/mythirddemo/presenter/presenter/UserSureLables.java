/*
 * Void call pairing a user ID with a single label ID string.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//用户确定所选标签
public interface UserSureLables {
    void loadUserSureLablesInfo(String userId, String lableId);
}
