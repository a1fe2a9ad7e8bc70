/*
 * Declares two reset-password callbacks, both of which receive only a String.
 */
package com.example.administrator.mythirddemo.view;

public interface ResetPwdView {
    void addResetPwdInfo(String errMsg);
    void showResetPwdFailure(String error);
}
