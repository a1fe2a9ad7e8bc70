/*
 * Declares two view callbacks, each taking a SureFavoriteBean: one adds its info and one reports
 * failure.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.SureFavoriteBean;

public interface SureFavoriteView {
    void addSureFavoriteInfo(SureFavoriteBean sureFavoriteBean);
    void showSureFavoriteFailure(SureFavoriteBean sureFavoriteBean);
}
