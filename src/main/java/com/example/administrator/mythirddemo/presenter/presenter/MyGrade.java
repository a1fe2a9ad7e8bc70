/*
 * Void loader keyed by user ID; it returns nothing to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//我的等级
public interface MyGrade {
    void loadMyGradeInfo(String userId);
}
