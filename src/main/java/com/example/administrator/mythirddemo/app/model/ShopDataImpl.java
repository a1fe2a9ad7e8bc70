/*
 * Provides three independent RxJava Observables over APIService. getSearchShopInfo takes keyword,
 * lat and lng, and getMarketShopInfo takes uid, lat and lng; both yield a ShopBean.
 * getMarketAdInfo takes pager and yields a MarketAd. Every method follows the same path: on
 * subscription it builds its own Retrofit client against Common.getHostName() with Gson
 * conversion, enqueues one call, and forwards the body through onNext or the Throwable through
 * onError. The class holds no fields, so no state passes between methods or subscriptions.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.MarketAd;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.ShopData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class ShopDataImpl implements ShopData {
    /**
     * Cold: the search request goes out only when subscribed, and again on each new subscription.
     */
    @Override
    public Observable<ShopBean> loadSearchShopInfo(final String keyword, final String lat, final String lng) {
        return Observable.create(new Observable.OnSubscribe<ShopBean>() {
            @Override
            public void call(final Subscriber<? super ShopBean> subscriber) {
                // Unsubscribed subscribers cause no request.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // lat and lng stay Strings, unparsed; all three arguments are Strings, so swapping
                // them still compiles.
                Call<ShopBean> call = api.getSearchShopInfo(keyword,lat,lng);
                call.enqueue(new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call,  Response<ShopBean> response) {
                        // On an HTTP error status this is null and is emitted unchanged.
                        ShopBean shopBean = response.body();
                        subscriber.onNext(shopBean);
                    }

                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        Log.d("ShopDataImpl",t+"------>onCreate");
                        // All three methods log under the tag ShopDataImpl.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadSearchShopInfo, but the first argument is uid and the request is
     * getMarketShopInfo.
     */
    @Override
    public Observable<ShopBean> loadMarketShopInfo(final String uid, final String lat, final String lng) {
        return Observable.create(new Observable.OnSubscribe<ShopBean>() {
            @Override
            public void call(final Subscriber<? super ShopBean> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // Builds a fresh client for every subscription, just as the other methods do.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // uid, lat and lng are sent in this order, unchanged.
                Call<ShopBean> call = api.getMarketShopInfo(uid,lat,lng);
                call.enqueue(new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call,  Response<ShopBean> response) {
                        ShopBean shopBean = response.body();
                        // The callback runs on the main thread on Android, and the body may be
                        // null.
                        subscriber.onNext(shopBean);
                    }

                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        Log.d("ShopDataImpl",t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Emits one MarketAd for the given pager through getMarketAdInfo.
     */
    @Override
    public Observable<MarketAd> loadMarketAdInfo(final String pager) {
        return Observable.create(new Observable.OnSubscribe<MarketAd>() {
            @Override
            public void call(final Subscriber<? super MarketAd> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // pager is a String and is passed through without parsing.
                Call<MarketAd> call = api.getMarketAdInfo(pager);
                call.enqueue(new Callback<MarketAd>() {
                    @Override
                    public void onResponse(Call<MarketAd> call,  Response<MarketAd> response) {
                        MarketAd marketAd = response.body();
                        // A null body from an error status is emitted here too.
                        subscriber.onNext(marketAd);
                    }

                    @Override
                    public void onFailure(Call<MarketAd> call, Throwable t) {
                        Log.d("ShopDataImpl",t+"------>onCreate");
                        // Gets transport errors and Gson decoding failures.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }


}
