/*
 * Holds an int status, which is 0 unless set, and a url string, which is null unless set.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class CheckUpdateBean {
    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
