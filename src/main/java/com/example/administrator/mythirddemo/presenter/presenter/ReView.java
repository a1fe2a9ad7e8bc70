/*
 * Void loader keyed by brand ID only, with no paging parameters at all.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//查看评论内容，商家或平台
public interface ReView {
    void loadReViewInfo(String brandId);
}
