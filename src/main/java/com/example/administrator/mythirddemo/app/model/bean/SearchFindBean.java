/*
 * Wraps one name string, exposed read-only through its getter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class SearchFindBean {
    private String name;

    public String getName() {
        return name;
    }
}
