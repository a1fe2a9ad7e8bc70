/*
 * Declares addAddAdressInfo and showAddAdressFailure, both of which take an AddOrderBean.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.AddOrderBean;

public interface AddOrderView {

    void addAddAdressInfo(AddOrderBean addOrderView);
    void showAddAdressFailure(AddOrderBean addOrderView);
}
