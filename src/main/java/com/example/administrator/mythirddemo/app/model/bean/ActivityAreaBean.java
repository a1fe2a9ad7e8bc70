/*
 * Holds a reply whose data key is a list of entries, each with ten string fields that are read
 * back through getters. Nothing in these classes writes the fields, so they stay null unless they
 * are filled by reflection, as Gson does. For Gson, each field name is the JSON key it reads, so
 * renaming a field breaks the match.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityAreaBean {
    private List<ActivityAreaBeanData> data;

    public List<ActivityAreaBeanData> getData() {
        return data;
    }

    /**
     * Serializable, so that one entry can be put into an Intent or Bundle extra.
     */
    public static class ActivityAreaBeanData implements Serializable {
        private String shareproduct_id;
        private String title;
        private String path1;
        private String path2;
        private String deadline;
        private String sharetime;
        private String psumprofit;
        private String firstprofit;
        private String timeprofit;
        private String shareurl;

        public String getShareproduct_id() {
            return shareproduct_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPath1() {
            return path1;
        }

        public String getPath2() {
            return path2;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getSharetime() {
            return sharetime;
        }

        public String getPsumprofit() {
            return psumprofit;
        }

        public String getFirstprofit() {
            return firstprofit;
        }

        public String getTimeprofit() {
            return timeprofit;
        }

        public String getShareurl() {
            return shareurl;
        }
    }
}
