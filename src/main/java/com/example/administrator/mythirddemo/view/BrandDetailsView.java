/*
 * Declares two view callbacks, each taking a BrandDetailsBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;

public interface BrandDetailsView {

    void addBrandDetailsInfo(BrandDetailsBean brandDetailsBean);
    void showBrandDetailsFailure(BrandDetailsBean brandDetailsBean);
}
