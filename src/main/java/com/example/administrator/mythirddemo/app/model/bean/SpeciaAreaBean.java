/*
 * Holds one flat record of Strings: a name, an image, a download value, hotmarket_id, and separate
 * android_url and iphone_url, each with a plain getter and setter.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class SpeciaAreaBean {
    /**
     * android_url and iphone_url are independent fields, so a caller reading one gets null if only
     * the other was set.
     */
    private String android_url;
    private String download;
    private String hotmarket_id;
    private String image;
    private String iphone_url;
    private String name;

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getHotmarket_id() {
        return hotmarket_id;
    }

    public void setHotmarket_id(String hotmarket_id) {
        this.hotmarket_id = hotmarket_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIphone_url() {
        return iphone_url;
    }

    public void setIphone_url(String iphone_url) {
        this.iphone_url = iphone_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
