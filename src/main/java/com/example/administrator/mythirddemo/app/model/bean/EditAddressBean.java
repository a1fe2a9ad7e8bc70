/*
 * Holds one result string, which is null until it is filled.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class EditAddressBean {
    private String result;

    public String getResult() {
        return result;
    }
}
