/*
 * Holds a list of detail entries, each with name, path, distance, phone, address and description
 * as strings that no code here sets.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class BrandDetailsBean {
    private List<BrandDetailsData> data;

    public List<BrandDetailsData> getData() {
        return data;
    }

    /**
     * Only the entries implement Serializable, so a single entry can be passed as a Bundle extra;
     * the outer bean cannot be serialized.
     */
    public static class BrandDetailsData implements Serializable {
        private String bname;
        private String path;
        private String distance;
        private String tel;
        private String address;
        private String details;

        public String getBname() {
            return bname;
        }

        public String getPath() {
            return path;
        }

        public String getDistance() {
            return distance;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getDetails() {
            return details;
        }
    }
}
