/*
 * Logs in to and out of the live IM through ILiveLoginManager and reports the outcome to a view.
 * Each constructor sets only one of the two views, so a helper built for login stays silent on
 * logout and the other way round. Results arrive in SDK callbacks that check the view for null, so
 * a reply after onDestory is dropped.
 */
package com.example.administrator.mythirddemo.live.presenters;

import android.content.Context;

import com.example.administrator.mythirddemo.component.Presenter;
import com.example.administrator.mythirddemo.live.viewinface.LoginView;
import com.example.administrator.mythirddemo.live.viewinface.LogoutView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * 直播 IM 的登录与注销
 */
public class LoginHelper extends Presenter {
    private Context mContext;
    private LoginView mLoginView;
    private LogoutView mLogoutView;

    public LoginHelper(Context context, LoginView loginView) {
        mContext = context;
        mLoginView = loginView;
    }

    public LoginHelper(Context context, LogoutView logoutView) {
        mContext = context;
        mLogoutView = logoutView;
    }

    /**
     * 用 IM 账号登录直播
     */
    public void imLogin(String identifier) {
        // Returns at once; the outcome comes later through the callback, never as a return value.
        ILiveLoginManager.getInstance().iLiveLogin(identifier, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mLoginView != null) {
                    mLoginView.loginSucc();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // module, errCode and errMsg are not passed on; the view only learns that login
                // failed.
                if (mLoginView != null) {
                    mLoginView.loginFail();
                }
            }
        });
    }

    /**
     * 注销直播 IM
     */
    public void imLogout() {
        // Works the same way as imLogin, but only a helper built with a LogoutView hears the
        // outcome.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mLogoutView != null) {
                    mLogoutView.logoutSucc();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mLogoutView != null) {
                    mLogoutView.logoutFail();
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mLoginView = null;
        mLogoutView = null;
        // Clearing the views turns any late callback into a no-op instead of touching a torn-down
        // screen.
        mContext = null;
    }
}
