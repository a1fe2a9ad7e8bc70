/*
 * Declares one load that takes a string-to-string parameter map and emits a plain String, not a
 * bean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import java.util.Map;

import rx.Observable;

public interface AddUserData {
    Observable<String> loadAddUserInfo(Map<String, String> params);
}
