/*
 * Carries one int error_code, which reads 0 when nothing has filled it.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class PayExchangeBean {
    private int error_code;

    public int getError_code() {
        return error_code;
    }
}
