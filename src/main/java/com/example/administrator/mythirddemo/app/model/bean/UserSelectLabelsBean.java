/*
 * Holds a list of entries, each with one name string; getData returns null if the list was never
 * filled.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class UserSelectLabelsBean {
    private List<UserSelectLabelsData> data;

    public List<UserSelectLabelsData> getData() {
        return data;
    }

    public static class UserSelectLabelsData {
        private String name;

        public String getName() {
            return name;
        }
    }
}
