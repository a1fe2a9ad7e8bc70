/*
 * Presenter that loads market data for a user id through MarketAllDataImpl and hands each emitted
 * MarketAllBean to the MarketAllView. Errors are logged rather than shown.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.MarketAllDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;
import com.example.administrator.mythirddemo.app.model.contract.MarketAllData;
import com.example.administrator.mythirddemo.presenter.presenter.MarketAll;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.MarketAllView;

import rx.Subscriber;

public class MarketAllImpl implements MarketAll {
    private MarketAllView marketAllView;
    private MarketAllData allData;

    public MarketAllImpl(MarketAllView marketAllView) {
        this.marketAllView = marketAllView;
       this.allData=new MarketAllDataImpl();
    }

    @Override
    public void loadMarketAllInfo(String uid) {
        // uid goes to the data layer unchanged, and the stream is composed with RxUtil's scheduler
        // transformer. Each call creates its own subscription, which is not stored.
        allData.loadMarketAllInfo(uid).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<MarketAllBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only the Throwable's string form is written, under the DataSwt tag. The stack
                // trace is not logged and the view gets no callback.
                Log.e("DataSwt", e + "");
            }

            @Override
            public void onNext(MarketAllBean marketAllBeen) {
                marketAllView.addMarketAllInfo(marketAllBeen);
            }
        });
    }
}
