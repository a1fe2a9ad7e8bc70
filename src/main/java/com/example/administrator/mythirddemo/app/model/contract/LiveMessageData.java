/*
 * Declares two loads for one sqlive_id: one also takes a message and uid and emits an
 * EditLiveMessageBean, and the other takes only the id and emits a GetLiveMessageBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.EditLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;

import rx.Observable;

public interface LiveMessageData {

    Observable<EditLiveMessageBean> loadEditLiveMessageInfo(String sqlive_id,String message,String uid);

    Observable<GetLiveMessageBean> loadGetLiveMessageInfo(String sqlive_id);
}
