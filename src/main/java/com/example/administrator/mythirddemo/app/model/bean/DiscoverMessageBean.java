/*
 * Carries one result string and has no setter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class DiscoverMessageBean {
    private String result;

    public String getResult() {
        return result;
    }
}
