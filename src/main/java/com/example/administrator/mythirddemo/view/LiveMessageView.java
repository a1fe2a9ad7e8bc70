/*
 * Declares two pairs of view callbacks: one pair takes a GetLiveMessageBean for fetched live
 * messages, and the other takes an EditLiveMessageBean for edited ones, each pair with a success
 * and a failure method.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.EditLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;

public interface LiveMessageView {
    void addGetLiveMessageInfo(GetLiveMessageBean getLiveMessageBean);
    void showGetLiveMessageFailure(GetLiveMessageBean getLiveMessageBean);
    void addEditLiveMessageInfo(EditLiveMessageBean editLiveMessageBean);
    void showEditLiveMessageFailure(EditLiveMessageBean editLiveMessageBean);
}
