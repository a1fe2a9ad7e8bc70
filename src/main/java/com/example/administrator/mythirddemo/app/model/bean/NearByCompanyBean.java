/*
 * Holds an int totalResult and a data list of entries. Each entry has eleven strings and a nested
 * list of PathData, where each PathData is a single path. totalResult is a primitive int, so a
 * missing key reads as 0.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class NearByCompanyBean {
    private int totalResult;
    private List<NearByCompanyData> data;

    public int getTotalResult() {
        return totalResult;
    }

    public List<NearByCompanyData> getData() {
        return data;
    }

    /**
     * Serializable along with PathData, so an entry with its path list can go into an Intent or
     * Bundle extra. If PathData were not Serializable, that would throw NotSerializableException
     * once the list holds items.
     */
    public static class NearByCompanyData implements Serializable {
        private String name;
        private String distance;
        private String ctype;
        private String money;
        private String createtime;
        private String introduction;
        private String range;
        private String username;
        private String sy;
        private String tel;
        private String url;
        private List<PathData> list;

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getCtype() {
            return ctype;
        }

        public String getMoney() {
            return money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRange() {
            return range;
        }

        public String getUsername() {
            return username;
        }

        public String getSy() {
            return sy;
        }

        public String getTel() {
            return tel;
        }

        public String getUrl() {
            return url;
        }

        public List<PathData> getList() {
            return list;
        }

        public static class PathData implements Serializable {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
