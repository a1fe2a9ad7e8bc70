/*
 * Holds totalResult and a list of label entries, each a single labels string; nothing here ties
 * the count to the list size.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class UserLabelsBean {
    private int totalResult;
    private List<LabelsData> data;

    public int getTotalResult() {
        return totalResult;
    }

    public List<LabelsData> getData() {
        return data;
    }

    public static class LabelsData {
        private String labels;

        public String getLabels() {
            return labels;
        }
    }
}
