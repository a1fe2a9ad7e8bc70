/*
 * Wraps a data list of city entries, each with city_id, name, px_sx, lng and lat, all as strings.
 * lng and lat must be parsed to numbers, for example with Double.parseDouble, before any
 * arithmetic, and a null value makes that parse throw.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class CityBean {
    private List<CityData> data;

    public List<CityData> getData() {
        return data;
    }

    public static class CityData {
        private String city_id;
        private String name;
        private String px_sx;
        private String lng;
        private String lat;

        public String getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }

        public String getPx_sx() {
            return px_sx;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
