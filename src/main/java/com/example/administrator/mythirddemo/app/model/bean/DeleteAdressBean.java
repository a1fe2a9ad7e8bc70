/*
 * Holds one result string that is read back through its getter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class DeleteAdressBean {
    private String result;

    public String getResult() {
        return result;
    }
}
