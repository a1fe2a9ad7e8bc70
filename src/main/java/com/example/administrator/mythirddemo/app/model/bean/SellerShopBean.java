/*
 * Holds a list of a seller's goods entries. Each entry carries two ids, names, two prices,
 * quantity, sales and sqpicture, all as strings, so no arithmetic or number checks happen here.
 * Only the entry type is Serializable, not the outer wrapper, so single entries can be passed in
 * an Intent extra or a Bundle.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class SellerShopBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, so default Java serialization covers the whole entry.
     */
    public static class DataBean implements Serializable {
        private String sqcommodity_id;
        private String sqinformatio_id;
        private String name;
        private String commodityname;
        /**
         * discountprice and costprice stay as text; parse both before comparing or subtracting
         * them.
         */
        private String discountprice;
        private String costprice;
        private String quantity;
        private String sales;
        private String sqpicture;

        public String getSqcommodity_id() {
            return sqcommodity_id;
        }

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public String getName() {
            return name;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public String getDiscountprice() {
            return discountprice;
        }

        public String getCostprice() {
            return costprice;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSales() {
            return sales;
        }

        public String getSqpicture() {
            return sqpicture;
        }
    }
}
