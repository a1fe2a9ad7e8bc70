/*
 * Wraps a single sussess value as a String with a plain getter and setter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class ReViewInputBean {
    private String sussess;

    public String getSussess() {
        return sussess;
    }

    public void setSussess(String sussess) {
        this.sussess = sussess;
    }
}
