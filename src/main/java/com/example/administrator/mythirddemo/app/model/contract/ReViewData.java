/*
 * Declares one load keyed by sqorder_id that emits a ReViewBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;

import rx.Observable;

public interface ReViewData {
    Observable<ReViewBean> loadReViewInfo(String sqorder_id);
}
