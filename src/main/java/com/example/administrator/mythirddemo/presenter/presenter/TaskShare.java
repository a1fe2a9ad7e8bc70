/*
 * Void call pairing a user ID with a brand ID, both strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//分享
public interface TaskShare {
    void loadTaskShareInfo(String userId,String brandId);
}
