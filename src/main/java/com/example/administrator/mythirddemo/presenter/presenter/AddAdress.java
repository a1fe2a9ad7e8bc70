/*
 * Void call taking user ID, name, phone and address as four strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//增加一个收货地址
public interface AddAdress {
    void loadAddAdressInfo(String userID,String userName,String userPhone,String userAddress);
}
