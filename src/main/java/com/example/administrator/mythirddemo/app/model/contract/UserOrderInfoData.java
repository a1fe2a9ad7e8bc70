/*
 * Declares one load that takes trade_no and sendgoodssign strings and emits a paged
 * UserOrdrInfoBean of order entries.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;

import rx.Observable;

public interface UserOrderInfoData {
    Observable<UserOrdrInfoBean> loadUserOrdrInfoInfo(String trade_no, String sendgoodssign);
}
