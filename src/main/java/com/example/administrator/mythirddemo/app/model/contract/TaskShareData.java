/*
 * Declares one load that takes uid and id strings and emits a TaskShareBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.TaskShareBean;

import rx.Observable;

public interface TaskShareData {
    Observable<TaskShareBean> loadTaskShareInfo(String uid,String id);
}
