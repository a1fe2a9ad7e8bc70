/*
 * Wraps a data list of posts. Each post carries ten string fields plus a nested list of comments,
 * and each comment is a time string and a content string. The fields are read through getters and
 * stay null until they are filled by reflection, as Gson does, with the field names doubling as
 * JSON keys.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverBean {
    private List<DiscoverBeanData> data;

    public List<DiscoverBeanData> getData() {
        return data;
    }

    /**
     * Serializable together with its nested MessageList, so a whole post with its comments can go
     * into an Intent or Bundle extra. If MessageList were not Serializable, serializing a post
     * with a non-empty list would throw NotSerializableException.
     */
    public static class DiscoverBeanData implements Serializable {
        private String sqdynamics_id;
        private String name;
        private String address;
        private String con1;
        private String con2;
        private String pageviews;
        private String likesnum;
        private String path;
        private String sqdynamicspath;
        private String sqdynamicscontent;
        private List<MessageList> list;

        public String getSqdynamics_id() {
            return sqdynamics_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCon1() {
            return con1;
        }

        public String getCon2() {
            return con2;
        }

        public String getPageviews() {
            return pageviews;
        }

        public String getLikesnum() {
            return likesnum;
        }

        public String getPath() {
            return path;
        }

        public String getSqdynamicspath() {
            return sqdynamicspath;
        }

        public String getSqdynamicscontent() {
            return sqdynamicscontent;
        }

        public List<MessageList> getList() {
            return list;
        }

        public static class MessageList implements Serializable {
            private String commenttime;
            private String commentcontent;

            public String getCommenttime() {
                return commenttime;
            }

            /**
             * This is the only setter in these classes: a comment's time can be replaced after
             * parsing, but its content cannot.
             */
            public void setCommenttime(String commenttime) {
                this.commenttime = commenttime;
            }

            public String getCommentcontent() {
                return commentcontent;
            }
        }
    }
}
