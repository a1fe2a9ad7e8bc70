/*
 * Declares one parameterless load call that yields an RxJava Observable of UserSelectLabelsBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;

import rx.Observable;

public interface UserSelectLabelsData {
    Observable<UserSelectLabelsBean> loadUserSelectLabelsInfo();
}
