/*
 * Members dialog view contract: implementers extend MvpView and receive the member list as an
 * ArrayList of MemberInfo.
 */
package com.example.administrator.mythirddemo.live.viewinface;

import com.example.administrator.mythirddemo.live.model.MemberInfo;
import com.example.administrator.mythirddemo.presenter.presenter.MvpView;

import java.util.ArrayList;

public interface MembersDialogView extends MvpView {
    void showMembersList(ArrayList<MemberInfo> users);
}
