/*
 * Has the same five string fields as AppData but is a separate type. Neither can be assigned or
 * cast to the other, so converting between them means copying each field.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;

public class MarketBean implements Serializable {
    private String agora_id;
    private String name;
    private String icon;
    private String browsenum;
    private String city_name;

    public String getAgora_id() {
        return agora_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBrowsenum() {
        return browsenum;
    }

    public String getCity_name() {
        return city_name;
    }
}
