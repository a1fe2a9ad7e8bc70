/*
 * Loads two things through HomeAdDataImpl: the ad list and the recommended shops. Each request is
 * composed with RxUtil.rxSchedulerHelper and subscribed at once; a result goes to the matching
 * view method, and a failure is only logged under the DataSwt tag. The two calls are independent,
 * so either can run first or alone.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.HomeAdDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.HomeAdData;
import com.example.administrator.mythirddemo.presenter.presenter.HomeAd;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.HomeAdView;

import java.util.List;

import rx.Subscriber;

/**
 * 首页广告和推荐商户的presenter
 */
public class HomeAdImpl implements HomeAd {
    private HomeAdView homeAdView;
    private HomeAdData homeAdData;

    public HomeAdImpl(HomeAdView homeAdView) {
        // Must be non-null: both onNext handlers call it without a check.
        this.homeAdView = homeAdView;
        this.homeAdData = new HomeAdDataImpl();
    }

    @Override
    public void loadMessage() {
        homeAdData.loadMessage().compose(RxUtil.<List<HomeAdBean>>rxSchedulerHelper())
                .subscribe(new Subscriber<List<HomeAdBean>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // e + "" logs only the exception's toString, not its stack trace.
                        Log.e("DataSwt", e + "");
                    }

                    @Override public void onNext(List<HomeAdBean> homeAdBeen) {
                        homeAdView.addMessage(homeAdBeen);
                    }
                });
    }

    @Override
    public void loadCompanyInfo(String ifnoStatus, String cityId, String isRecommend) {
        homeAdData.loadCompanyInfo(ifnoStatus, cityId, isRecommend).compose(RxUtil.<ShopBean>rxSchedulerHelper())
                .subscribe(new Subscriber<ShopBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        Log.e("DataSwt", e + "");
                    }

                    @Override public void onNext(ShopBean shopBean) {
                        // The whole ShopBean goes to the view, totalResult included, not just its
                        // data list.
                        homeAdView.addCompanyInfo(shopBean);
                    }
                });
    }
}
