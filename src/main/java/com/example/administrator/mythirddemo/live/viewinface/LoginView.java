/*
 * Login outcome callbacks; neither method carries any detail about the result.
 */
package com.example.administrator.mythirddemo.live.viewinface;

import com.example.administrator.mythirddemo.presenter.presenter.MvpView;

public interface LoginView extends MvpView {
    void loginSucc();
    void loginFail();
}
