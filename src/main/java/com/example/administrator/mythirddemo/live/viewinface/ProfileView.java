/*
 * Profile update callbacks taking one profile, or an int code plus a profile list; this one does
 * not extend MvpView.
 */
package com.example.administrator.mythirddemo.live.viewinface;

import com.tencent.TIMUserProfile;

import java.util.List;

public interface ProfileView {
    void updateProfileInfo(TIMUserProfile res);

    void updateUserInfo(int code, List<TIMUserProfile> profiles);
}
