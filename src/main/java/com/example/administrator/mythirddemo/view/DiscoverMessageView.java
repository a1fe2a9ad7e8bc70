/*
 * Declares two view callbacks, each taking a DiscoverMessageBean: one adds its info and one
 * reports failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverMessageBean;

public interface DiscoverMessageView {

    void addDiscoverMessageInfo(DiscoverMessageBean discoverMessageBean);
    void showDiscoverMessageFailure(DiscoverMessageBean discoverMessageBean);
}
