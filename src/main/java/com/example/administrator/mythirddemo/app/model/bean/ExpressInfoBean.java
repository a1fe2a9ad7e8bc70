/*
 * Holds an int error_code and a result object. The result object has a company, a no and a list of
 * entries, each a datetime string and a remark string. error_code is a primitive int, so a missing
 * key reads as 0 and cannot be told apart from a real 0.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class ExpressInfoBean {
    private int error_code;
    private Result result;

    public int getError_code() {
        return error_code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String company;
        private String no;
        private List<ListData> list;

        public String getCompany() {
            return company;
        }

        public String getNo() {
            return no;
        }

        public List<ListData> getList() {
            return list;
        }

        public static class ListData {
            private String datetime;
            private String remark;

            public String getDatetime() {
                return datetime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
