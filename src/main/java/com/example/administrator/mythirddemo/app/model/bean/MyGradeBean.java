/*
 * Holds six strings that pair a profit and an order count for the today, seven and month spans.
 * Because they are strings, they must be parsed before any sum or comparison.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class MyGradeBean {
    private String todayProfit;
    private String todaySumOrder;
    private String sevenProfit;
    private String sevenOrder;
    private String monthProfit;
    private String monthSumOrder;

    public String getTodayProfit() {
        return todayProfit;
    }

    public String getTodaySumOrder() {
        return todaySumOrder;
    }

    public String getSevenProfit() {
        return sevenProfit;
    }

    public String getSevenOrder() {
        return sevenOrder;
    }

    public String getMonthProfit() {
        return monthProfit;
    }

    public String getMonthSumOrder() {
        return monthSumOrder;
    }
}
