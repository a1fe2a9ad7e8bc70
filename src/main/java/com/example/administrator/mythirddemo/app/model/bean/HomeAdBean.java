/*
 * Holds three strings, titleone, url and image, each null until it is filled by reflection.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class HomeAdBean {
    private String titleone;
    private String url;
    private String image;

    public String getTitleone() {
        return titleone;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
