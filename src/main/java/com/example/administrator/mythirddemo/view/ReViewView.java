/*
 * Declares two view callbacks, each taking a ReViewBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;

public interface ReViewView {

    void addReViewInfo(ReViewBean reviewBean);
    void showReViewFailure(ReViewBean reviewBean);
}
