/*
 * Holds a list of brands, each an id, a name and a path as strings; nothing here sets them.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class BrandBean {
    private List<BrandData> data;

    /**
     * Gives the stored list itself, not a copy; null if never set.
     */
    public List<BrandData> getData() {
        return data;
    }

    public static class BrandData {
        private String brand_id;
        private String name;
        private String path;

        public String getBrand_id() {
            return brand_id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
