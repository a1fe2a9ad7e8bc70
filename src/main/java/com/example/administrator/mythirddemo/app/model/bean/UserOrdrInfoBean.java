/*
 * Holds one page of order records: three page counters plus a list of order entries in the nested
 * class. Each has plain getters and setters that do no checks. It is the value that
 * UserOrderInfoData.loadUserOrdrInfoInfo emits, so whatever fills that Observable fills this bean.
 * Every order attribute is kept as text, including prices, counts and flags.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class UserOrdrInfoBean {

    /**
     * The page counters are primitive ints, so a counter that is never set reads as 0 rather than
     * null, and callers cannot tell "absent" from a real zero.
     */
    private int totalPage;
    private int totalResult;
    private int currentPage;

    /**
     * Null until setData is called. The list is stored by reference, so later changes to the
     * caller's list show through getData.
     */
    private List<UserOrdrInfoBeanData> data;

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

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's contents.
     */
    public List<UserOrdrInfoBeanData> getData() {
        return data;
    }

    public void setData(List<UserOrdrInfoBeanData> data) {
        this.data = data;
    }

    /**
     * One order entry. It is a static nested class, so it can be created without an outer
     * instance. Every field is a String that starts as null, and nothing is validated or
     * converted.
     */
    public static class UserOrdrInfoBeanData{
        private String sqcommodity_id;
        private String commodityname;
        /**
         * costprice, payment and cashnum are text, so any arithmetic needs a parse first. A null
         * or non-numeric value makes that parse throw.
         */
        private String costprice;
        private String nickname;
        private String sqinformatio_id;
        /**
         * trade_no and sendgoodssign are the same two values that UserOrderInfoData takes as its
         * arguments.
         */
        private String trade_no;
        /**
         * Same type as the sqorder_id argument of the OrderInfoData and ReViewData loads, so an
         * entry's id can be passed straight to them.
         */
        private String sqorder_id;
        /**
         * The commodity count is text as well, so a value like "3" must be parsed before it is
         * summed or compared.
         */
        private String sqcommodity_num;
        private String waybill;
        private String payment;
        private String sqpicture;
        private String consigneephone;
        private String commentsign;
        private String cashnum;
        private String userphonenum;
        private String deliveryaddress;
        /**
         * Kept as text, and no date format is checked or enforced here.
         */
        private String ordertime;
        private String uid;
        private String sqpath;
        private String payresult;
        private String sendgoodssign;
        private String expresscode;
        private String consignee;
        /**
         * deliveryaddress_id, consignee and consigneephone are also, in that order, the arguments
         * of PayExchangeData.loadPayExchangeInfo.
         */
        private String deliveryaddress_id;

        public String getDeliveryaddress_id() {
            return deliveryaddress_id;
        }

        public void setDeliveryaddress_id(String deliveryaddress_id) {
            this.deliveryaddress_id = deliveryaddress_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getCashnum() {
            return cashnum;
        }

        public void setCashnum(String cashnum) {
            this.cashnum = cashnum;
        }

        public String getPayresult() {
            return payresult;
        }

        public void setPayresult(String payresult) {
            this.payresult = payresult;
        }

        public String getExpresscode() {
            return expresscode;
        }

        public void setExpresscode(String expresscode) {
            this.expresscode = expresscode;
        }

        public String getSqpath() {
            return sqpath;
        }

        public void setSqpath(String sqpath) {
            this.sqpath = sqpath;
        }

        public String getCostprice() {
            return costprice;
        }

        public void setCostprice(String costprice) {
            this.costprice = costprice;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getSqorder_id() {
            return sqorder_id;
        }

        public void setSqorder_id(String sqorder_id) {
            this.sqorder_id = sqorder_id;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public String getUserphonenum() {
            return userphonenum;
        }

        public void setUserphonenum(String userphonenum) {
            this.userphonenum = userphonenum;
        }

        public String getSqcommodity_num() {
            return sqcommodity_num;
        }

        public void setSqcommodity_num(String sqcommodity_num) {
            this.sqcommodity_num = sqcommodity_num;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSqpicture() {
            return sqpicture;
        }

        public void setSqpicture(String sqpicture) {
            this.sqpicture = sqpicture;
        }

        public String getCommentsign() {
            return commentsign;
        }

        public void setCommentsign(String commentsign) {
            this.commentsign = commentsign;
        }

        public String getWaybill() {
            return waybill;
        }

        public void setWaybill(String waybill) {
            this.waybill = waybill;
        }

        public String getConsigneephone() {
            return consigneephone;
        }

        public void setConsigneephone(String consigneephone) {
            this.consigneephone = consigneephone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getDeliveryaddress() {
            return deliveryaddress;
        }

        public void setDeliveryaddress(String deliveryaddress) {
            this.deliveryaddress = deliveryaddress;
        }

        public String getSqinformatio_id() {
            return sqinformatio_id;
        }

        public void setSqinformatio_id(String sqinformatio_id) {
            this.sqinformatio_id = sqinformatio_id;
        }

        public String getSqcommodity_id() {
            return sqcommodity_id;
        }

        public void setSqcommodity_id(String sqcommodity_id) {
            this.sqcommodity_id = sqcommodity_id;
        }

        public String getSendgoodssign() {
            return sendgoodssign;
        }

        public void setSendgoodssign(String sendgoodssign) {
            this.sendgoodssign = sendgoodssign;
        }
    }
}
