/*
 * Declares two view callbacks, each taking an EditAddressBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.EditAddressBean;

public interface EditAddressView {

    void addEditAddressInfo(EditAddressBean addAdressBean);
    void showEditAddressFailure(EditAddressBean addAdressBean);
}
