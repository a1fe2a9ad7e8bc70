/*
 * Pairs an int status with a code string; status reads 0 until something fills it.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class RegCodeBean {
    private int status;
    private String code;

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
