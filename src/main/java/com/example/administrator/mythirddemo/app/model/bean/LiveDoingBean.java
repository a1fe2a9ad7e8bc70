/*
 * Wraps a data list of entries, each with eight string fields such as roomid, videotitle and
 * videopath. No class here implements Serializable, so an entry cannot be put whole into an Intent
 * extra as a Serializable; the strings that are needed are passed one by one instead.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class LiveDoingBean {
    private List<LiveDoingBeanData> data;

    public List<LiveDoingBeanData> getData() {
        return data;
    }

    public static class LiveDoingBeanData {
        private String roomid;
        private String name;
        private String address;
        private String path;
        private String videotitle;
        private String videopath;
        private String sqinformatio_id;
        private String tencentid;

        public String getRoomid() {
            return roomid;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPath() {
            return path;
        }

        public String getVideotitle() {
            return videotitle;
        }

        public String getVideopath() {
            return videopath;
        }

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public String getTencentid() {
            return tencentid;
        }
    }
}
