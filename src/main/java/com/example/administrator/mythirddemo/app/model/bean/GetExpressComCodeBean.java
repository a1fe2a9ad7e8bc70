/*
 * Here the result key holds a list rather than a string. Each entry in the list pairs a com string
 * with a no string.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class GetExpressComCodeBean {
    private List<GetExpressComCodeData> result;

    public List<GetExpressComCodeData> getResult() {
        return result;
    }

    public static class GetExpressComCodeData {
        private String com;
        private String no;

        public String getCom() {
            return com;
        }

        public String getNo() {
            return no;
        }
    }
}
