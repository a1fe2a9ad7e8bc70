/*
 * Holds the live-list view given at construction and drops it in onDestory, so the presenter no
 * longer keeps the view alive after teardown.
 */
package com.example.administrator.mythirddemo.live.presenters;

import com.example.administrator.mythirddemo.component.Presenter;
import com.example.administrator.mythirddemo.live.viewinface.LiveListView;

/**
 * 直播列表的 Presenter
 */
public class LiveListViewHelper extends Presenter {
    private LiveListView mLiveListView;

    public LiveListViewHelper(LiveListView view) {
        mLiveListView = view;
    }

    @Override
    public void onDestory() {
        mLiveListView = null;
    }
}
