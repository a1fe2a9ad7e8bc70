/*
 * Declares one load that takes uid, comment content, comment grade and sqpicture strings, and
 * emits a ReViewInputBean Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.ReViewInputBean;

import rx.Observable;

public interface ReViewInputData {
    Observable<ReViewInputBean> loadReViewInputInfo(String uid,String commentcontent,String commentgrade,String sqpicture);
}
