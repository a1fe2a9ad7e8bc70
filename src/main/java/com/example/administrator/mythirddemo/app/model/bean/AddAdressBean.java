/*
 * Holds one result string, which can only be read through its getter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class AddAdressBean {
    private String result;

    public String getResult() {
        return result;
    }
}
