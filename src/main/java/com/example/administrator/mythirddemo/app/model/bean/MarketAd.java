/*
 * Wraps a data list of entries, each holding a title, a path and a url string. getData returns the
 * list as it is held, so callers see null when the key was missing.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.List;

public class MarketAd {
    private List<MarketAdData> data;

    public List<MarketAdData> getData() {
        return data;
    }

    public static class MarketAdData {
        private String title;
        private String path;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
