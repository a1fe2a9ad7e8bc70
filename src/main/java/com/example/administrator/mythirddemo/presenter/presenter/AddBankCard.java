/*
 * Void call taking seller ID, bank ID, type and card number as strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//添加银行卡
public interface AddBankCard {
    void loadAddBankCardInfo(String sellerId,String bankId,String bankType,String bankNo);
}
