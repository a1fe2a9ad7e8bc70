/*
 * Loads activity-area data for one user and hands the result to a view. The constructor stores the
 * view and builds its own ActivityAreaDataImpl, so each presenter has a separate data source.
 * loadActivityAreaInfo gets a stream from that source, runs it through the transformer from
 * RxUtil.rxSchedulerHelper, and subscribes, so every emitted bean goes to the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.ActivityAreaDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.app.model.contract.ActivityAreaData;
import com.example.administrator.mythirddemo.presenter.presenter.ActivityArea;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ActivityAreaView;

import rx.Subscriber;

public class ActivityAreaImpl implements ActivityArea {
    private ActivityAreaView activityAreaView;
    private ActivityAreaData activityAreaData;

    public ActivityAreaImpl(ActivityAreaView activityAreaView) {
        this.activityAreaView = activityAreaView;
        this.activityAreaData = new ActivityAreaDataImpl();
    }


    @Override
    public void loadActivityAreaInfo(String uid) {
        // The uid is passed on unchanged, and a new subscription starts on every call. onCompleted
        // and onError make no view call, so the view hears only about beans that are actually
        // emitted.
        activityAreaData.loadActivityAreaInfo(uid).compose(RxUtil.<ActivityAreaBean>rxSchedulerHelper())
                .subscribe(new Subscriber<ActivityAreaBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(ActivityAreaBean activityAreaBean) {
                        activityAreaView.addActivityAreaInfo(activityAreaBean);

                    }
                });
    }
}
