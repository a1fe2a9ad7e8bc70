/*
 * Holds one result string that nothing in the class writes.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class EditSellerPsdBean {
    private String result;

    public String getResult() {
        return result;
    }
}
