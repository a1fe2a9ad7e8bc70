/*
 * Void call keyed by a single user ID string; nothing is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//打开网页时外卖小程序
public interface WebApps {
    void loasWebAppsInfo(String userId);
}
