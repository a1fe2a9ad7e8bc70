/*
 * Holds a single result string that is exposed only through its getter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class EditLiveMessageBean {
    private String result;

    public String getResult() {
        return result;
    }
}
