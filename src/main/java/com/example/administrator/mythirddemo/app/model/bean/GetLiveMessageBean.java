/*
 * Carries a result count and a list of message entries. Each entry is a flat set of text fields
 * for one message, along with its avatar, nickname and uid. The outer bean and the nested
 * GetLiveMessageBeanData only store and return values, with no checks or conversion.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class GetLiveMessageBean {
    /**
     * totalResult is an int that stays 0 until it is set, so a value of 0 cannot tell an empty
     * result from one that was never filled.
     */
    private int totalResult;
    /**
     * data is null until setData runs, and getData returns the stored list itself rather than a
     * copy, so changes to that list show in the bean.
     */
    private List<GetLiveMessageBeanData> data;

    public List<GetLiveMessageBeanData> getData() {
        return data;
    }

    public void setData(List<GetLiveMessageBeanData> data) {
        this.data = data;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public static class GetLiveMessageBeanData{
        private String avatar;
        /**
         * createtime is kept as text, so any ordering or date display needs the caller to parse it
         * first.
         */
        private String createtime;
        private String messagecontent;
        private String nickname;
        private String sqinformatio_id;
        private String sqmessage_id;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getMessagecontent() {
            return messagecontent;
        }

        public void setMessagecontent(String messagecontent) {
            this.messagecontent = messagecontent;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public void setSqinformatio_id(String sqinformatio_id) {
            this.sqinformatio_id = sqinformatio_id;
        }

        public String getSqmessage_id() {
            return sqmessage_id;
        }

        public void setSqmessage_id(String sqmessage_id) {
            this.sqmessage_id = sqmessage_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
