/*
 * Holds a list of entries, each pairing h_name with h_url plus a con1 string, all exposed
 * read-only through getters.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class WebAppsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String h_name;
        /**
         * Kept as plain text; nothing here checks it as a URL.
         */
        private String h_url;
        private String con1;

        public String getH_name() {
            return h_name;
        }

        public String getH_url() {
            return h_url;
        }

        public String getCon1() {
            return con1;
        }
    }
}
