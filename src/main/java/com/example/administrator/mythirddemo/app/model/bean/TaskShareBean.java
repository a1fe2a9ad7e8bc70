/*
 * Carries one int status, which reads 0 when nothing has filled it.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class TaskShareBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
