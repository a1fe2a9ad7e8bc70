/*
 * Declares addAddAdressInfo and showAddAdressFailure, both of which take an InComeBean.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.InComeBean;

public interface InComeView {

    void addAddAdressInfo(InComeBean addAdressZfbBean);
    void showAddAdressFailure(InComeBean addAdressZfbBean);

}
