/*
 * Registration data passes as one string-to-string map rather than as fixed parameters.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

import java.util.Map;

//注册
public interface AddUser {
    void loadAddUserInfo(Map<String,String>userMap);
}
