/*
 * Declares one load call taking uid and labelIds strings, yielding an RxJava Observable of
 * UserSureLablesBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.UserSureLablesBean;

import rx.Observable;

public interface UserSureLablesData {
    Observable<UserSureLablesBean> loadUserSureLablesInfo(String uid, String labelIds);
}
