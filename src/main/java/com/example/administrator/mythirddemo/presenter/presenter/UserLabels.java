/*
 * Void loader keyed by user ID; nothing is returned to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//查询用户的标签
public interface UserLabels {
    void loadUserLabelsInfo(String userId);
}
