/*
 * Declares one load that takes a string map and emits a plain String Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import java.util.Map;

import rx.Observable;

public interface LoginData {

    Observable<String> loadLoginInfo(Map<String, String> map);

}
