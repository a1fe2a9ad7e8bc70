/*
 * Its data list nests LightData groups, and each group holds AppData items.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class MarketAllBean {
    private List<LightData> data;

    public List<LightData> getData() {
        return data;
    }
}
