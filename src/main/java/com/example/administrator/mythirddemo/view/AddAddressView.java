/*
 * Declares two view callbacks, each taking an AddAdressBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.AddAdressBean;

public interface AddAddressView {
    void addAddAdressInfo(AddAdressBean addAdressBean);
    void showAddAdressFailure(AddAdressBean addAdressBean);
}
