/*
 * Loads the MarketAllBean for one id through APIService.getMarketAllInfo as an RxJava 1
 * Observable. Nothing happens until subscription. Then a Retrofit client is built on
 * Common.getHostName() with Gson and the call is enqueued. Its body goes to onNext or its failure
 * to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;
import com.example.administrator.mythirddemo.app.model.contract.MarketAllData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//我的所有商品model接口实现类
public class MarketAllDataImpl implements MarketAllData {
    /**
     * id is captured for use at subscribe time, and each subscription repeats the request.
     */
    @Override
    public Observable<MarketAllBean> loadMarketAllInfo(final String id) {
        return Observable.create(new Observable.OnSubscribe<MarketAllBean>() {
            @Override
            public void call(final Subscriber<? super MarketAllBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                Call<MarketAllBean> repos = apiService.getMarketAllInfo(id);
                // Asynchronous: enqueue returns immediately and exactly one of the callbacks runs
                // later.
                repos.enqueue(new Callback<MarketAllBean>() {
                    @Override
                    public void onResponse(Call<MarketAllBean> call, Response<MarketAllBean> response) {
                        // Null when the server replies with an error status, and still forwarded
                        // to onNext.
                        MarketAllBean body = response.body();
                        subscriber.onNext(body);
                    }

                    @Override
                    public void onFailure(Call<MarketAllBean> call, Throwable t) {
                        // Failures are passed on to the subscriber as onError.
                        Log.d("MarketAllDataImpl", t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }

            }
        });
    }
}
