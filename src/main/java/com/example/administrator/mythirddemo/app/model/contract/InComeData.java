/*
 * Declares one load keyed by sqseller_id that emits an InComeBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.InComeBean;

import rx.Observable;

public interface InComeData {
    Observable<InComeBean> loadInComeInfo(String sqseller_id);
}
