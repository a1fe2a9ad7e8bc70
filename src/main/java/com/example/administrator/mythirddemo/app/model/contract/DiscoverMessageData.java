/*
 * Declares one load that takes discoverId, uid and a page number as a string, and emits a
 * DiscoverMessageBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverMessageBean;

import rx.Observable;

public interface DiscoverMessageData {

    Observable<DiscoverMessageBean> loadDiscoverMessageInfo(String discoverId, String uid, String page);
}
