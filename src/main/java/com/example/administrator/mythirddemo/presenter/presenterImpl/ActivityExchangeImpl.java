/*
 * Fetches activity-exchange data, which needs no arguments, and passes it to a view. The
 * constructor keeps the view and creates an ActivityExchangeDataImpl that this presenter alone
 * holds. Each call to loadActivityExchangeInfo asks that source for a stream, applies the shared
 * transformer from RxUtil.rxSchedulerHelper, and subscribes.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.ActivityExchangeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;
import com.example.administrator.mythirddemo.app.model.contract.ActivityExchangeData;
import com.example.administrator.mythirddemo.presenter.presenter.ActivityExchange;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ActivityExchangeView;

import rx.Subscriber;

public class ActivityExchangeImpl implements ActivityExchange {

    private ActivityExchangeView activityExchangeView;
    private ActivityExchangeData activityExchangeData;

    public ActivityExchangeImpl(ActivityExchangeView activityExchangeView) {
        this.activityExchangeView = activityExchangeView;
        this.activityExchangeData = new ActivityExchangeDataImpl();
    }

    @Override
    public void loadActivityExchangeInfo() {
        // The Subscription that subscribe returns is not kept, so calling this twice gives two
        // independent requests, and each one can deliver a bean to the view. On completion or
        // error the view gets no call.
        activityExchangeData.loadActivityExchangeInfo().compose(RxUtil.<ActivityExchangeBean>rxSchedulerHelper())
                .subscribe(new Subscriber<ActivityExchangeBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(ActivityExchangeBean activityExchangeBean) {
                        activityExchangeView.addActivityExchangeInfo(activityExchangeBean);
                    }
                });
    }
}
