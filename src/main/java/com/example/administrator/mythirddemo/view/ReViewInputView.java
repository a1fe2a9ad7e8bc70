/*
 * Declares two view callbacks, each taking a ReViewInputBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.ReViewInputBean;

public interface ReViewInputView {

    void addReViewInputInfo(ReViewInputBean reViewInputBean);
    void showReViewInputFailure(ReViewInputBean reViewInputBean);
}
