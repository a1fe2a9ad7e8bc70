/*
 * Declares two view callbacks, each taking a GetCityIdBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.GetCityIdBean;

public interface GetCityIdView {
    void addGetCityIdInfo(GetCityIdBean getCityIdBean);
    void showGetCityIdFailure(GetCityIdBean getCityIdBean);
}
