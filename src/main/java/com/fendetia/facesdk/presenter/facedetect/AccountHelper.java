/*
 * Declares account actions keyed by phone number: login, several sign-up forms, unfreezing and
 * rebinding.
 */
package com.fendetia.facesdk.presenter.facedetect;

/**
 * 刷脸账户操作
 */
public interface AccountHelper {
    void login(String phone);

    void signUp(String phonenum, String auth_code);

    void fastSignUp(String phone);

    void oneKeySignup(String phonenum, String name);

    void thawAccount(String phone);

    void reBindAccount();
}
