/*
 * Carries one result string, exposed read-only through its getter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class SellerGoodDeleteBean {
    private String result;

    public String getResult() {
        return result;
    }
}
