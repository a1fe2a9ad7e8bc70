/*
 * Both fields are set once in the constructor, and there are no setters, so an instance never
 * changes afterward.
 */
package com.example.administrator.mythirddemo.app.model.bean;

/**
 * 首页滚动公告的一条：标题和链接（本地模型，不来自服务器）
 */
public class BeanVo {
    private String name;
    private String url;

    public BeanVo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
