/*
 * Holds a list of review entries, each with content, createtime and score, all as strings and read
 * through getters only.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class ReViewBean {
    private List<ReViewData> data;

    public List<ReViewData> getData() {
        return data;
    }

    public static class ReViewData {
        private String content;
        private String createtime;
        /**
         * score is text, not a number, so parse it before comparing or averaging.
         */
        private String score;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getScore() {
            return score;
        }
    }
}
