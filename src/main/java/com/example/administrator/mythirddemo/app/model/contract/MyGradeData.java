/*
 * Declares one load keyed by uid that emits a MyGradeBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.MyGradeBean;

import rx.Observable;

public interface MyGradeData {
    Observable<MyGradeBean> loadMyGradeInfo(String uid);
}
