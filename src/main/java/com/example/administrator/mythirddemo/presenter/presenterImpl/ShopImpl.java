/*
 * Feeds a shop screen through three independent loads on one model created in the constructor.
 * They fetch shops matching a keyword near a position, shops in a given market near a position,
 * and the ads for a market. Each load applies the RxUtil scheduler transformer, subscribes once
 * and forwards its result to its own view method. Errors from the two shop loads are logged under
 * DataSwt, while ad errors reach neither the log nor the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.ShopDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.MarketAd;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.ShopData;
import com.example.administrator.mythirddemo.presenter.presenter.Shop;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ShopView;

import rx.Subscriber;

public class ShopImpl implements Shop {
    private ShopView contentView;
    private ShopData shopData;

    public ShopImpl(ShopView contentView) {
        this.contentView = contentView;
        this.shopData = new ShopDataImpl();
    }
    @Override
    public void loadSearchShopInfo(String keyword,String lat,String lng) {
        shopData.loadSearchShopInfo(keyword,lat,lng).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<ShopBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DataSwt",""+e);
                    }

                    @Override
                    public void onNext(ShopBean shopBean) {
                        contentView.addSearchShopInfo(shopBean);
                    }
                });
    }

    @Override
    public void loadMarketShopInfo(String marketId,String lat,String lng) {
        // This load returns the same ShopBean type as the keyword search but reports through
        // addMarketShopInfo, so the view can tell which load answered.
        shopData.loadMarketShopInfo(marketId,lat,lng).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<ShopBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DataSwt",""+e);
                    }

                    @Override
                    public void onNext(ShopBean shopBean) {
                        contentView.addMarketShopInfo(shopBean);
                    }
                });
    }

    @Override
    public void loadMarketAdInfo(String marketId) {
        // This load needs only the market id, and it can run alongside loadMarketShopInfo for the
        // same market, since the loads share no state.
        shopData.loadMarketAdInfo(marketId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<MarketAd>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MarketAd marketAd) {
                        contentView.addMarketAdInfo(marketAd);
                    }
                });
    }
}
