/*
 * Declares two view callbacks, each taking an AddBankCardBean: one adds info, one shows failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.AddBankCardBean;

public interface AddBankCardView {

    void addAddBankCardInfo(AddBankCardBean addBankCardBean);
    void showAddBankCardFailure(AddBankCardBean addBankCardBean);
}
