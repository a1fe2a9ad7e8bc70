/*
 * Holds one result string, which stays null until it is filled by reflection.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class AddOrderBean {
    private String result;

    public String getResult() {
        return result;
    }
}
