/*
 * Declares one load call that takes a url string and yields an RxJava Observable of WebAppsBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;

import rx.Observable;

public interface WebAppsData {

    Observable<WebAppsBean> loadWebAppsInfo(String url);
}
