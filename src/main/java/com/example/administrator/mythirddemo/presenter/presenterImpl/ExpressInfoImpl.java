/*
 * Presenter that requests express tracking info from its own ExpressInfoDataImpl and hands each
 * ExpressInfoBean the stream emits to the ExpressInfoView given at construction; it keeps no other
 * state between calls.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.ExpressInfoDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.ExpressInfoData;
import com.example.administrator.mythirddemo.presenter.presenter.ExpressInfo;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ExpressInfoView;

import rx.Subscriber;

public class ExpressInfoImpl implements ExpressInfo{

    private ExpressInfoView expressInfoView;
    private ExpressInfoData expressInfoData;

    public ExpressInfoImpl(ExpressInfoView expressInfoView) {
        this.expressInfoView = expressInfoView;
        this.expressInfoData=new ExpressInfoDataImpl();
    }

    @Override
    public void loadExpressInfoInfo(String com, String no, String dtype, String key) {
        // The four arguments pass to the data layer unchanged, and the stream gets RxUtil's
        // scheduler transformer before subscribing. The returned subscription is discarded, so
        // nothing here can cancel a request already in flight.
        expressInfoData.loadExpressInfoInfo(com,no,dtype,key).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<ExpressInfoBean>() {
            @Override
            public void onCompleted() {

            }

            // A failed request ends the stream without any call to the view.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ExpressInfoBean expressInfoRx) {
                expressInfoView.addExpressInfoInfo(expressInfoRx);
            }
        });
    }
}
