/*
 * Void call keyed only by the address ID; no user ID is passed.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//删除一个收获地址
public interface DeleteAddress {
    void loadDeleteAddressInfo(String addressId);
}
