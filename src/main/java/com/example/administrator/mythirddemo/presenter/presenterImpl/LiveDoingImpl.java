/*
 * Presenter with a parameterless request: it asks LiveDoingDataImpl for the current LiveDoingBean
 * and passes each emitted bean to the LiveDoingView given at construction.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.LiveDoingDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;
import com.example.administrator.mythirddemo.app.model.contract.LiveDoingData;
import com.example.administrator.mythirddemo.presenter.presenter.LiveDoing;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.LiveDoingView;

import rx.Subscriber;

public class LiveDoingImpl implements LiveDoing {
    private LiveDoingView liveDoingView;
    private LiveDoingData liveDoingData;
    public LiveDoingImpl(LiveDoingView liveDoingView) {
        this.liveDoingView = liveDoingView;
        this.liveDoingData = new LiveDoingDataImpl();
    }

    @Override
    public void loadLiveDoingInfo( ) {

        // No arguments are sent, so repeated calls issue identical requests. Each call creates a
        // new subscription that is not stored or cancelled here.
        liveDoingData.loadLiveDoingInfo().compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<LiveDoingBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LiveDoingBean liveDoingBean) {
                // Each emission is forwarded as is through the view's addAddLiveDoingInfo method.
                liveDoingView.addAddLiveDoingInfo(liveDoingBean);
            }
        });

    }
}
