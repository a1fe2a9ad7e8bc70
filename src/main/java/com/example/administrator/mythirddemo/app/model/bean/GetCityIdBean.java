/*
 * Wraps a data list whose entries hold only a city_id string. A caller that reads the first id
 * must handle a null or empty list.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class GetCityIdBean {
    private List<GetCityIdData> data;

    public List<GetCityIdData> getData() {
        return data;
    }

    public static class GetCityIdData {
        private String city_id;

        public String getCity_id() {
            return city_id;
        }
    }
}
