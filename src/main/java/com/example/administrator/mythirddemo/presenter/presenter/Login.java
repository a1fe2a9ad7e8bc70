/*
 * Login data passes as a single string-to-string map, not as fixed parameters.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

import java.util.Map;

public interface Login {
    //登陆
    void loadLoginInfo(Map<String,String>loginMap);
}
