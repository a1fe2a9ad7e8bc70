/*
 * Declares one load that takes uid, bankcard, bank and name strings and emits an AddBankCardBean
 * Observable.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.AddBankCardBean;

import rx.Observable;

public interface AddBankCardData {
    Observable<AddBankCardBean> loadAddBankCardInfo(String uid, String bankcard, String bank, String name);
}
