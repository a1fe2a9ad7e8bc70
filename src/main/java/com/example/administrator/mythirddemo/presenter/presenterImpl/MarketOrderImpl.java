/*
 * Presenter that loads a user's market orders through MarketOrderDataImpl and passes each emitted
 * MarketOrderBean to the MarketOrderView supplied at construction.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.MarketOrderDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;
import com.example.administrator.mythirddemo.app.model.contract.MarketOrderData;
import com.example.administrator.mythirddemo.presenter.presenter.MarketOrder;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.MarketOrderView;

import rx.Subscriber;

public class MarketOrderImpl implements MarketOrder{

    private MarketOrderView marketOrderView;
    private MarketOrderData marketOrderData;

    public MarketOrderImpl(MarketOrderView marketOrderView) {
        this.marketOrderView = marketOrderView;
        this.marketOrderData = new MarketOrderDataImpl();
    }

    @Override
    public void loadMarketOrderInfo(String uid) {
        // uid is forwarded unchanged. The returned subscription is discarded, so an in-flight
        // request keeps running and can still call the view after the caller has moved on.
        marketOrderData.loadMarketOrderInfo(uid).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<MarketOrderBean>() {
            @Override
            public void onCompleted() {

            }

            // Neither completion nor failure reaches the view; only onNext does.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MarketOrderBean marketOrderBean) {
                // The bean is passed on without inspection, so any empty-result handling belongs
                // to the view.
                marketOrderView.addMarketOrderInfo(marketOrderBean);
            }
        });
    }
}
