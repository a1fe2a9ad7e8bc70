/*
 * Declares two view callbacks, each taking an EditSellerPsdBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.EditSellerPsdBean;

public interface EditSellerPsdView {

    void addEditSellerPsdInfo(EditSellerPsdBean editSellerPsdBean);
    void showEditSellerPsdFailure(EditSellerPsdBean editSellerPsdBean);
}
