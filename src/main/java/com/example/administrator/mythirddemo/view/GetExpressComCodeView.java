/*
 * Declares two view callbacks, each taking a GetExpressComCodeBean: one adds its info and the
 * other reports failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;

public interface GetExpressComCodeView {

    void addGetExpressComCodeInfo(GetExpressComCodeBean getExpressComCodeBean);
    void showGetExpressComCodeFailure(GetExpressComCodeBean getExpressComCodeBean);
}
