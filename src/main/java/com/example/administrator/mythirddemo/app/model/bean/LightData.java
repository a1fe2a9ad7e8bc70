/*
 * Groups a title with a dataset list of AppData items; the list is null until it is set.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class LightData {
    private String title;
    private List<AppData> dataset;

    public String getTitle() {
        return title;
    }

    public List<AppData> getDataset() {
        return dataset;
    }
}
