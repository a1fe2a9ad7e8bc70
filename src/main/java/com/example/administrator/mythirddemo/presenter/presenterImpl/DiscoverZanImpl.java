/*
 * Sends a like-style request for one dynamics item and hands the reply to a view. The constructor
 * stores the view and creates a DiscoverZanDataImpl. loadDiscoverZanInfo forwards the id, applies
 * RxUtil's transformer, and subscribes, so each emitted bean goes to the view's
 * addDiscoverZanVInfo.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.DiscoverZanDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverZanBean;
import com.example.administrator.mythirddemo.app.model.contract.DiscoverZanData;
import com.example.administrator.mythirddemo.presenter.presenter.DiscoverZan;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.DiscoverZanView;

import rx.Subscriber;

public class DiscoverZanImpl implements DiscoverZan {
    private DiscoverZanView discoverZanView;
    private DiscoverZanData discoverZanData;

    public DiscoverZanImpl(DiscoverZanView discoverZanView) {
        this.discoverZanView = discoverZanView;
        this.discoverZanData = new DiscoverZanDataImpl();
    }


    @Override
    public void loadDiscoverZanInfo(String dynamicsId) {
        // Every call makes a new request, and there is no guard against repeated taps here. Errors
        // and completion do not reach the view.
        discoverZanData.loadDiscoverZanInfo(dynamicsId).compose(RxUtil.<DiscoverZanBean>rxSchedulerHelper())
                .subscribe(new Subscriber<DiscoverZanBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(DiscoverZanBean discoverZanBean) {
                        discoverZanView.addDiscoverZanVInfo(discoverZanBean);
                    }
                });
    }
}
