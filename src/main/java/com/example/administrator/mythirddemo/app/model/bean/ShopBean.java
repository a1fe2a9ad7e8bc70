/*
 * Holds a page of shop entries plus totalResult, an int count read through its own getter. Each
 * entry carries names, address, distance, contact details, bushour, introduce, lat and lng,
 * tencentid, roomid and a nested list of image paths. Entries and their path items are both
 * Serializable, so an entry travels whole, path list included.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopBean {
    /**
     * Nothing here ties this count to data.size(); read each from its own getter.
     */
    private int totalResult;
    private List<ShopDataBean> data;

    public int getTotalResult() {
        return totalResult;
    }

    public List<ShopDataBean> getData() {
        return data;
    }

    public static class ShopDataBean implements Serializable {
        private String sqinformatio_id;
        private String name;
        private String address;
        private String distance;
        private String agora_name;
        private String distribution_name;
        private String path;
        private String tel;
        private String bushour;
        private String introduce;
        /**
         * lat and lng are strings; parse them before using them as coordinates.
         */
        private String lat;
        private String lng;
        private String tencentid;
        private String roomid;
        /**
         * getList returns null when the reply filled no list, so check before iterating.
         */
        private List<PathData> list;

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter in the entry, so name is the one field a caller can change after the
         * entry is built.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getAgora_name() {
            return agora_name;
        }

        public String getDistribution_name() {
            return distribution_name;
        }

        public String getPath() {
            return path;
        }

        public String getTel() {
            return tel;
        }

        public String getBushour() {
            return bushour;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getTencentid() {
            return tencentid;
        }

        public String getRoomid() {
            return roomid;
        }

        public List<PathData> getList() {
            return list;
        }

        /**
         * Must stay Serializable, or serializing an entry that holds a path list would fail.
         */
        public static class PathData implements Serializable {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
