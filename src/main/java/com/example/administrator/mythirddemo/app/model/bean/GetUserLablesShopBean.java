/*
 * Holds a result count and a list of entries. Each GetUserLablesShopBeanData is a flat record of
 * text fields plus its own list of ListImage items, and each ListImage has a path, a sort value
 * and by1. Data flows in only through setters and out through getters, and nothing is computed,
 * validated or copied.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserLablesShopBean {
    private int totalResult;
    /**
     * The outer list is named list here rather than data, and the entry type has a list field of
     * its own. The two getList methods therefore return different element types.
     */
    private List<GetUserLablesShopBeanData>list;

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public List<GetUserLablesShopBeanData> getList() {
        return list;
    }

    public void setList(List<GetUserLablesShopBeanData> list) {
        this.list = list;
    }

    /**
     * One entry. likesnum and pageviews are text, so counting or sorting by them needs parsing and
     * a guard for null or non-numeric values.
     */
    public static class GetUserLablesShopBeanData{
        private String address;
        private String con1;
        private String con2;
        private String con3;
        private String likesnum;
        /**
         * list holds this entry's images and is null until setList runs, and getList hands back
         * that same list object.
         */
        private List<ListImage>list;
        private String sqdynamics_id;
        private String name;

        private String pageviews;
        /**
         * path and sqdynamicspath are separate fields, and ListImage also carries a path, so each
         * value must be read from the right object.
         */
        private String path;
        private String sqdynamicscontent;
        private String sqdynamicspath;

        private String sqinformatio_id;

        public String getSqdynamics_id() {
            return sqdynamics_id;
        }

        public void setSqdynamics_id(String sqdynamics_id) {
            this.sqdynamics_id = sqdynamics_id;
        }

        public String getCon1() {
            return con1;
        }

        public void setCon1(String con1) {
            this.con1 = con1;
        }

        public String getLikesnum() {
            return likesnum;
        }

        public void setLikesnum(String likesnum) {
            this.likesnum = likesnum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSqdynamicscontent() {
            return sqdynamicscontent;
        }

        public void setSqdynamicscontent(String sqdynamicscontent) {
            this.sqdynamicscontent = sqdynamicscontent;
        }

        public List<ListImage> getList() {
            return list;
        }

        public void setList(List<ListImage> list) {
            this.list = list;
        }

        public String getSqdynamicspath() {
            return sqdynamicspath;
        }

        public void setSqdynamicspath(String sqdynamicspath) {
            this.sqdynamicspath = sqdynamicspath;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPageviews() {
            return pageviews;
        }

        public void setPageviews(String pageviews) {
            this.pageviews = pageviews;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public void setSqinformatio_id(String sqinformatio_id) {
            this.sqinformatio_id = sqinformatio_id;
        }

        public String getCon2() {
            return con2;
        }

        public void setCon2(String con2) {
            this.con2 = con2;
        }

        public String getCon3() {
            return con3;
        }

        public void setCon3(String con3) {
            this.con3 = con3;
        }

        /**
         * Only ListImage implements Serializable. Java serialization of GetUserLablesShopBeanData
         * or of the outer bean would throw NotSerializableException, because neither of them
         * implements it.
         */
        public static class ListImage implements Serializable{
            private String by1;
            private String path;
            /**
             * sort is a String, so ordering images by it compares text unless it is parsed; for
             * example, "10" sorts before "9".
             */
            private String sort;

            public String getBy1() {
                return by1;
            }

            public void setBy1(String by1) {
                this.by1 = by1;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }


    }
}
