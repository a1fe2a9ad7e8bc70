/*
 * Single void loader keyed by an activity-area ID; nothing is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//活动专区
public interface ActivityArea {
    void loadActivityAreaInfo(String activityAreaID);
}
