/*
 * Declares four callbacks, all taking a String, in two success-and-failure pairs for shop pay and
 * product deletion.
 */
package com.example.administrator.mythirddemo.view;

public interface SellerShopPayView {
    void addSellerShopPayInfo(String result);
    void showSellerShopPayFailure(String error);

    void addDeteleSellerProductInfo(String result);

    void showDeteleSellerProductFailure(String error);
}
