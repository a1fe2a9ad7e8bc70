/*
 * Declares two loads for a sqlive_id that both emit a LiveNumChangeBean; the second adds a leading
 * num argument before value.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.LiveNumChangeBean;

import rx.Observable;

public interface LiveNumChangeData {

    Observable<LiveNumChangeBean> loadLiveNumChangeInfo(String value,String sqlive_id);


    Observable<LiveNumChangeBean> loadLiveNumChangeSellerInfo(String num,String value,String sqlive_id);
}
