/*
 * Declares one load that takes a versionnum string and emits a CheckUpdateBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.CheckUpdateBean;

import rx.Observable;

public interface CheckUpdateData {
    Observable<CheckUpdateBean> loadCheckUpdateInfo(String versionnum);
}
