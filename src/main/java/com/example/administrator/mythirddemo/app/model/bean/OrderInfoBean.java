/*
 * Holds one page of order entries. The int fields currentPage, totalPage and totalResult carry
 * paging counts, and data holds the OrderInfoData items. Every entry field is a String that is
 * stored and returned as given, with no parsing or validation. The structure matches
 * MarketOrderBean field for field, but the nested types differ, so code written for one bean does
 * not accept the other without mapping.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class OrderInfoBean {
    /**
     * Each paging int starts at 0. If both currentPage and totalPage are left unset they are
     * equal, so any comparison between them sees no difference.
     */
    private int currentPage;
    /**
     * data starts as null. setData stores the caller's list by reference, so later edits to that
     * list change what getData returns.
     */
    private List<OrderInfoData> data;
    private int totalPage;
    private int totalResult;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<OrderInfoData> getData() {
        return data;
    }

    public void setData(List<OrderInfoData> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    /**
     * One order entry. Amount-like fields such as costprice and cashnum are text, so joining two
     * of them as strings gives "5" + "3" = "53" rather than 8, and they must be parsed before
     * arithmetic.
     */
    public static class OrderInfoData {
        private String cashnum;
        private String commodityname;
        private String consignee;
        private String consigneephone;
        private String costprice;
        /**
         * deliveryaddress and deliveryaddress_id are set separately, and nothing ties the text to
         * the id.
         */
        private String deliveryaddress;
        private String deliveryaddress_id;
        private String expresscode;
        private String nickname;
        /**
         * ordertime is a String, so ordering by it sorts characters; "9" sorts after "10" unless
         * the value is parsed.
         */
        private String ordertime;
        private String payment;
        /**
         * payresult and sendgoodssign hold text with no value set defined in this class, so
         * callers compare strings and must allow for null.
         */
        private String payresult;
        private String sendgoodssign;
        private String sqcommodity_id;
        private String sqcommodity_num;
        private String sqinformatio_id;
        private String sqorder_id;
        /**
         * sqpath and sqpicture are stored independently; neither getter derives from the other
         * field.
         */
        private String sqpath;
        private String sqpicture;
        /**
         * trade_no, expresscode and waybill are three distinct strings, and changing one does not
         * touch the others.
         */
        private String trade_no;
        private String uid;
        private String userphonenum;
        private String waybill;

        public String getCashnum() {
            return cashnum;
        }

        public void setCashnum(String cashnum) {
            this.cashnum = cashnum;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneephone() {
            return consigneephone;
        }

        public void setConsigneephone(String consigneephone) {
            this.consigneephone = consigneephone;
        }

        public String getCostprice() {
            return costprice;
        }

        public void setCostprice(String costprice) {
            this.costprice = costprice;
        }

        public String getDeliveryaddress() {
            return deliveryaddress;
        }

        public void setDeliveryaddress(String deliveryaddress) {
            this.deliveryaddress = deliveryaddress;
        }

        public String getDeliveryaddress_id() {
            return deliveryaddress_id;
        }

        public void setDeliveryaddress_id(String deliveryaddress_id) {
            this.deliveryaddress_id = deliveryaddress_id;
        }

        public String getExpresscode() {
            return expresscode;
        }

        public void setExpresscode(String expresscode) {
            this.expresscode = expresscode;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPayresult() {
            return payresult;
        }

        public void setPayresult(String payresult) {
            this.payresult = payresult;
        }

        public String getSendgoodssign() {
            return sendgoodssign;
        }

        public void setSendgoodssign(String sendgoodssign) {
            this.sendgoodssign = sendgoodssign;
        }

        public String getSqcommodity_id() {
            return sqcommodity_id;
        }

        public void setSqcommodity_id(String sqcommodity_id) {
            this.sqcommodity_id = sqcommodity_id;
        }

        public String getSqcommodity_num() {
            return sqcommodity_num;
        }

        public void setSqcommodity_num(String sqcommodity_num) {
            this.sqcommodity_num = sqcommodity_num;
        }

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public void setSqinformatio_id(String sqinformatio_id) {
            this.sqinformatio_id = sqinformatio_id;
        }

        public String getSqorder_id() {
            return sqorder_id;
        }

        public void setSqorder_id(String sqorder_id) {
            this.sqorder_id = sqorder_id;
        }

        public String getSqpath() {
            return sqpath;
        }

        public void setSqpath(String sqpath) {
            this.sqpath = sqpath;
        }

        public String getSqpicture() {
            return sqpicture;
        }

        public void setSqpicture(String sqpicture) {
            this.sqpicture = sqpicture;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserphonenum() {
            return userphonenum;
        }

        public void setUserphonenum(String userphonenum) {
            this.userphonenum = userphonenum;
        }

        public String getWaybill() {
            return waybill;
        }

        public void setWaybill(String waybill) {
            this.waybill = waybill;
        }
    }
}
