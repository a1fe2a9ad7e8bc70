/*
 * Void loader taking a single string named rid; nothing is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface CheckUpdate {
    void loadCheckUpdateInfo(String rid);
}
