/*
 * Declares one load that takes uid and id strings and emits a SureFavoriteBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.SureFavoriteBean;

import rx.Observable;

public interface SureFavoriteData {
    Observable<SureFavoriteBean> loadSureFavoriteInfo(String uid,String id);
}
