/*
 * Holds a single result string; nothing in the class sets it.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class AddBankCardBean {
    private String result;

    public String getResult() {
        return result;
    }
}
