/*
 * Void call keyed by user address ID with name, phone and address strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//修改一个收获地址
public interface EditAddress {
    void loadEditAddressInfo(String userAddressId,String userName,String phone,String address);
}
