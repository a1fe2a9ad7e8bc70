/*
 * Declares two view callbacks, each taking a MyGradeBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.MyGradeBean;

public interface MyGradeView {

    void addMyGradeInfo(MyGradeBean myGradeBean);
    void showMyGradeFailure(MyGradeBean myGradeBean);
}
