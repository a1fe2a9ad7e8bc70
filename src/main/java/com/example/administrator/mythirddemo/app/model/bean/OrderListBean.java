/*
 * Holds a list of order entries, each giving a commodity name, tel, ordertime and sqpicture; both
 * levels expose getters only, so nothing in these classes writes the fields.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class OrderListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order entry; every value, ordertime included, stays a String, with no parsing done here.
     */
    public static class DataBean {
        private String commodityname;
        private String tel;
        private String ordertime;
        private String sqpicture;

        public String getCommodityname() {
            return commodityname;
        }

        public String getTel() {
            return tel;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getSqpicture() {
            return sqpicture;
        }
    }
}
