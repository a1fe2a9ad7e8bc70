/*
 * Wraps a data list of exchange entries, each with an id, money, number and path, all kept as
 * strings.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityExchangeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so that an entry can travel on its own in an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {
        private String exchange_id;
        private String exchangemoney;
        private String exchangenumber;
        private String path;

        public String getExchange_id() {
            return exchange_id;
        }

        public String getExchangemoney() {
            return exchangemoney;
        }

        public String getExchangenumber() {
            return exchangenumber;
        }

        public String getPath() {
            return path;
        }
    }
}
