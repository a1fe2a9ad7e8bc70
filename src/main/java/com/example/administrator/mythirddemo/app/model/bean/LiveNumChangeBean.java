/*
 * Wraps a single onlinenum value, kept as text, with a plain getter and setter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class LiveNumChangeBean {
    private String onlinenum;

    public String getOnlinenum() {
        return onlinenum;
    }

    public void setOnlinenum(String onlinenum) {
        this.onlinenum = onlinenum;
    }
}
