/*
 * Declares two view callbacks, each taking a DiscoverBean, for info and failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;

public interface DiscoverView {

    void addDiscoverInfo(DiscoverBean discoverBean);
    void showDiscoverFailure(DiscoverBean discoverBean);
}
