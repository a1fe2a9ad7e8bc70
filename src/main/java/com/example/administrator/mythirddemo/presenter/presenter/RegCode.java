/*
 * Void call taking only a phone number string; nothing is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//获取注册验证码
public interface RegCode {
    void loadRegCodeInfo(String phone);
}
