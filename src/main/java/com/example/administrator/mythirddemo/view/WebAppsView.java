/*
 * Callbacks for web apps data; the failure case receives a list of beans, not one.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;

import java.util.List;

public interface WebAppsView {
    void addWebAppsInfo(WebAppsBean bean);
    void showWebAppsFailure(List<WebAppsBean> beanList);
}
