/*
 * Parameterless void loader; nothing is returned to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//查询用户标签
public interface UserSelectLabels {
    void loadUserSelectLabelsInfo();
}
