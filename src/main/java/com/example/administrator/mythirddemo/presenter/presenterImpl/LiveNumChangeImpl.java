/*
 * Presenter that sends live-count changes through LiveNumChangeDataImpl. It has two entry points:
 * a plain change keyed by informatio_id and type, and a seller variant that also sends user_id.
 * Both deliver LiveNumChangeBean results to the same view callback.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.LiveNumChangeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.LiveNumChangeBean;
import com.example.administrator.mythirddemo.app.model.contract.LiveNumChangeData;
import com.example.administrator.mythirddemo.presenter.presenter.LiveNumChange;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.LiveNumChangeView;

import rx.Subscriber;

public class LiveNumChangeImpl implements LiveNumChange {
    private LiveNumChangeView liveNumChangeView;
    private LiveNumChangeData liveNumChangeData;
    public LiveNumChangeImpl(LiveNumChangeView liveNumChangeView) {
        this.liveNumChangeView = liveNumChangeView;
        this.liveNumChangeData=new LiveNumChangeDataImpl();
    }

    @Override
    public void loadLiveNumChangeInfo(String informatio_id, String type) {
        // informatio_id and type are forwarded unchanged. The subscription is not kept, so each
        // call runs to its end independently of any other call.
        liveNumChangeData.loadLiveNumChangeInfo(informatio_id,type).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<LiveNumChangeBean>() {
            @Override
            public void onCompleted() {
            }

            // Errors reach neither the view nor the log.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LiveNumChangeBean liveNumChangeBean) {
                liveNumChangeView.addLiveNumChangeInfo(liveNumChangeBean);
            }
        });
    }

    @Override
    public void loadLiveNumChangeSellerInfo(String informatio_id, String type, String user_id) {
        // The seller variant adds user_id as the third argument and otherwise follows the same
        // subscribe pattern as loadLiveNumChangeInfo.
        liveNumChangeData.loadLiveNumChangeSellerInfo(informatio_id,type,user_id).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<LiveNumChangeBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LiveNumChangeBean liveNumChangeBean) {
                // Both methods use addLiveNumChangeInfo, so the view cannot tell from the callback
                // which request produced a result. A caller that issues both must track that
                // itself.
                liveNumChangeView.addLiveNumChangeInfo(liveNumChangeBean);
            }
        });
    }
}
