/*
 * Void loader keyed by user ID; nothing is returned to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//邀请收益
public interface InCome {
    void loadInComeInfo(String userId);
}
