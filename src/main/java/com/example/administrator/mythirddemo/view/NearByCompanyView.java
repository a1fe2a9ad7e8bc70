/*
 * Declares two view callbacks, each taking a NearByCompanyBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;

public interface NearByCompanyView {

    void addNearByCompanyInfo(NearByCompanyBean nearByCompanyBean);
    void showNearByCompanyFailure(NearByCompanyBean nearByCompanyBean);
}
