/*
 * Logout outcome callbacks on an MvpView; failure passes no reason or code.
 */
package com.example.administrator.mythirddemo.live.viewinface;

import com.example.administrator.mythirddemo.presenter.presenter.MvpView;

public interface LogoutView extends MvpView {
    void logoutSucc();
    void logoutFail();
}
