/*
 * Holds a single result string, which is read only through its getter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class DiscoverZanBean {
    private String result;

    public String getResult() {
        return result;
    }
}
