/*
 * Presenter that sends login parameters through LoginDataImpl and receives a raw string reply. A
 * long reply is parsed as JSON with Gson into a UserInfoBean and shown as a successful login. A
 * short reply or a stream error is reported to the view as a failure message instead.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.LoginDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.LoginData;
import com.example.administrator.mythirddemo.presenter.presenter.Login;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.LoginView;
import com.google.gson.Gson;

import java.util.Map;

import rx.Subscriber;

public class LoginImpl implements Login {
    private LoginView loginView;
    private LoginData loginData;
    /**
     * Holds the most recently parsed user. It is overwritten on each successful reply and is not
     * read anywhere else in this class.
     */
    private UserInfoBean user;

    public LoginImpl(LoginView loginView) {
        this.loginView = loginView;
        this.loginData = new LoginDataImpl();
    }

    @Override
    public void loadLoginInfo(Map<String, String> params) {
        // The params map is passed through as is, so key names and values are the caller's
        // responsibility.
        loginData.loadLoginInfo(params).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any stream error, such as a failed request, shows the generic try-again-later
                // message.
                loginView.showLoginFailure("登录失败,请稍后重试!");
            }
            @Override
            public void onNext(String myData) {
                // Length is the only test for success. A reply of 20 characters or fewer shows the
                // wrong-account-or-password message, while a 21-character reply is parsed as
                // UserInfoBean JSON and sent to addLoginInfo.
                if (myData.length() > 20) {
                    Gson gson = new Gson();
                    user = gson.fromJson(myData.toString(), UserInfoBean.class);
                    loginView.addLoginInfo(user);
                } else {
                    loginView.showLoginFailure("登录失败,账号或密码错误!");
                }
            }
        });
    }
}
