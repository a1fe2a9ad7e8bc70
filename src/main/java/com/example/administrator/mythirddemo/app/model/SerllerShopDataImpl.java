/*
 * Fetches a SellerShopBean for a mobile value through APIService getSellerShopInfo and exposes it
 * as an RxJava Observable. Subscribing builds a Retrofit client on Common.getHostName() with Gson
 * decoding and enqueues the call. Its callbacks forward either the body or the Throwable to the
 * subscriber. Every subscription makes its own request.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.app.model.contract.SellerShopData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class SerllerShopDataImpl implements SellerShopData {
    @Override
    public Observable<SellerShopBean> loadSellerShopInfo(final String mobile) {
        return Observable.create(new Observable.OnSubscribe<SellerShopBean>() {
            @Override
            public void call(final Subscriber<? super SellerShopBean> subscriber) {
                // Stops before any network work when the subscriber is already gone.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // build() throws if the host name lacks a trailing slash.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // mobile is sent as given, without checks here.
                Call<SellerShopBean> call = api.getSellerShopInfo(mobile);
                call.enqueue(new Callback<SellerShopBean>() {
                    @Override
                    public void onResponse(Call<SellerShopBean> call,  Response<SellerShopBean> response) {
                        SellerShopBean sellerShopBean = response.body();
                        // Runs on the main thread on Android; a null body from an error status is
                        // still emitted.
                        subscriber.onNext(sellerShopBean);
                    }

                    @Override
                    public void onFailure(Call<SellerShopBean> call, Throwable t) {
                        Log.d("SerllerShopDataImpl",t+"------>onCreate");
                        // Connection errors and Gson decoding failures reach the subscriber here.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
