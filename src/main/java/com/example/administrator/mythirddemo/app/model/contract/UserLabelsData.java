/*
 * Declares one load keyed by sqinformationid that emits a UserLabelsBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.UserLabelsBean;

import rx.Observable;

public interface UserLabelsData {
    Observable<UserLabelsBean> loadUserLabelsInfo(String sqinformationid);
}
