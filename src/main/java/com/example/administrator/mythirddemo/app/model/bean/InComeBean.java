/*
 * Holds one flat record of account and profit values, all stored as Strings, with a getter and
 * setter per field and no logic between them.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class InComeBean {
    /**
     * bankcardid and squserbankcard_id are two separate fields, and setting one leaves the other
     * unchanged.
     */
    private String bankcardid;
    private String capital;
    private String con1;
    private String con2;
    /**
     * money, capital, monthprofit and sumprofit are text, so any arithmetic needs parsing first,
     * and a null or empty value must be handled before that step.
     */
    private String money;
    private String monthprofit;
    /**
     * result is a plain String with no fixed set of values in this class, so any check on it
     * compares text and must allow for null.
     */
    private String result;
    private String sqinformatio_id;
    private String squserbankcard_id;
    private String sumprofit;

    public String getBankcardid() {
        return bankcardid;
    }

    public void setBankcardid(String bankcardid) {
        this.bankcardid = bankcardid;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getCon1() {
        return con1;
    }

    public void setCon1(String con1) {
        this.con1 = con1;
    }

    public String getCon2() {
        return con2;
    }

    public void setCon2(String con2) {
        this.con2 = con2;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMonthprofit() {
        return monthprofit;
    }

    public void setMonthprofit(String monthprofit) {
        this.monthprofit = monthprofit;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSqinformatio_id() {
        return sqinformatio_id;
    }

    public void setSqinformatio_id(String sqinformatio_id) {
        this.sqinformatio_id = sqinformatio_id;
    }

    public String getSquserbankcard_id() {
        return squserbankcard_id;
    }

    public void setSquserbankcard_id(String squserbankcard_id) {
        this.squserbankcard_id = squserbankcard_id;
    }

    public String getSumprofit() {
        return sumprofit;
    }

    public void setSumprofit(String sumprofit) {
        this.sumprofit = sumprofit;
    }
}
