/*
 * Declares two view callbacks, each taking a BrandBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.BrandBean;

public interface BrandView {

    void addBrandInfo(BrandBean brandBean);
    void showBrandFailure(BrandBean brandBean);
}
