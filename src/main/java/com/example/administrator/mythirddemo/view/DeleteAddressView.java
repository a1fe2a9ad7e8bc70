/*
 * Declares two view callbacks, each taking a DeleteAdressBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.DeleteAdressBean;

public interface DeleteAddressView {

    void addDeleteAddressInfo(DeleteAdressBean deleteAdressBean);
    void showDeleteAddressFailure(DeleteAdressBean deleteAdressBean);
}
