/*
 * Declares two view callbacks, each taking a DiscoverZanBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverZanBean;

public interface DiscoverZanView {
    void addDiscoverZanVInfo(DiscoverZanBean discoverZanBean);
    void showDiscoverZanVFailure(DiscoverZanBean discoverZanBean);

}
