/*
 * Fetches the discover feed from DiscoverDataImpl, composes the stream with
 * RxUtil.rxSchedulerHelper and hands each DiscoverBean to the view. The data source is created in
 * the constructor, so each presenter instance owns its own.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.DiscoverDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.app.model.contract.DiscoverData;
import com.example.administrator.mythirddemo.presenter.presenter.Discover;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.DiscoverView;

import rx.Subscriber;

/**
 * Presenter for the discover feed (发现首页). The reply goes to DiscoverView.
 */
public class DiscoverImpl implements Discover {
    private DiscoverView discoverView;
    private DiscoverData discoverData;

    public DiscoverImpl(DiscoverView discoverView) {
        // Must be non-null: onNext calls it without a check.
        this.discoverView = discoverView;
        this.discoverData = new DiscoverDataImpl();
    }

    @Override
    public void loadDiscoverInfo() {
        discoverData.loadDiscoverInfo().compose(RxUtil.<DiscoverBean>rxSchedulerHelper())
                .subscribe(new Subscriber<DiscoverBean>() {
                    @Override public void onCompleted() {
                    }

                    // On failure the view gets no call and nothing is logged, so it keeps its
                    // current content.
                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(DiscoverBean discoverBean) {
                        // Each emitted bean reaches the view as a whole; any unpacking happens in
                        // the view.
                        discoverView.addDiscoverInfo(discoverBean);
                    }
                });
    }
}
