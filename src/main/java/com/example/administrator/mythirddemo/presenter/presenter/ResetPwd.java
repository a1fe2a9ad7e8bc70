/*
 * Password data passes as one string-to-string map; this interface fixes no key names.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

import java.util.Map;

//用户修改密码
public interface ResetPwd {
    void loadResetPwdInfo(Map<String,String> userMap);
}
