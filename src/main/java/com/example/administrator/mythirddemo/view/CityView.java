/*
 * Declares two view callbacks, each taking a CityBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.CityBean;

public interface CityView {
    void addCityInfo(CityBean cityBean);
    void showCityFailure(CityBean cityBean);
}
