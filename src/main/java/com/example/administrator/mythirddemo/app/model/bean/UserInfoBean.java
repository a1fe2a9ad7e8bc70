/*
 * Mutable record of a user's profile: identity fields (uid, nickname, avatar, phone number,
 * password, role), user_profit, a delivery address with its id, consignee and consignee phone,
 * con1 and tencentid. Each of the thirteen fields is a String with both a getter and a setter, so
 * callers fill or update the record one field at a time. Any field never set reads null.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class UserInfoBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String phonenum;
    private String password;
    /**
     * role is a String, so compare it as text, not as a number.
     */
    private String role;
    /**
     * user_profit is text; parse it before any arithmetic.
     */
    private String user_profit;
    /**
     * deliveryaddress, consignee, deliveryaddress_id and consigneephone are separate fields, so
     * switching to a new address needs each setter called, or the old consignee and id stay paired
     * with it.
     */
    private String deliveryaddress;
    private String consignee;
    private String deliveryaddress_id;
    private String consigneephone;
    private String con1;
    private String tencentid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUser_profit() {
        return user_profit;
    }

    public void setUser_profit(String user_profit) {
        this.user_profit = user_profit;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDeliveryaddress_id() {
        return deliveryaddress_id;
    }

    public void setDeliveryaddress_id(String deliveryaddress_id) {
        this.deliveryaddress_id = deliveryaddress_id;
    }

    public String getConsigneephone() {
        return consigneephone;
    }

    public void setConsigneephone(String consigneephone) {
        this.consigneephone = consigneephone;
    }

    public String getCon1() {
        return con1;
    }

    public void setCon1(String con1) {
        this.con1 = con1;
    }

    public String getTencentid() {
        return tencentid;
    }

    public void setTencentid(String tencentid) {
        this.tencentid = tencentid;
    }
}
