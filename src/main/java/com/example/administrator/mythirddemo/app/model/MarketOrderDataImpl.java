/*
 * Fetches the MarketOrderBean for one id through APIService.getMarketOrderInfo as an RxJava 1
 * Observable. On each subscription a Retrofit client is built on Common.getHostName() with Gson
 * and the call is enqueued. The parsed body is sent to onNext, or the failure to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;
import com.example.administrator.mythirddemo.app.model.contract.MarketOrderData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//历史订单model接口实现类
public class MarketOrderDataImpl implements MarketOrderData {
    /**
     * id is final so the OnSubscribe can read it later; returning the Observable sends nothing
     * yet.
     */
    @Override
    public Observable<MarketOrderBean> loadMarketOrderInfo(final String id) {
        return Observable.create(new Observable.OnSubscribe<MarketOrderBean>() {
            @Override
            public void call(final Subscriber<? super MarketOrderBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                Call<MarketOrderBean> repos = apiService.getMarketOrderInfo(id);
                // The call runs in the background, and one of the two callbacks receives its
                // single outcome.
                repos.enqueue(new Callback<MarketOrderBean>() {
                    @Override
                    public void onResponse(Call<MarketOrderBean> call, Response<MarketOrderBean> response) {
                        // A non-2xx reply yields a null body that is still emitted, and
                        // onCompleted is not called afterwards.
                        MarketOrderBean body = response.body();
                        subscriber.onNext(body);
                    }

                    @Override
                    public void onFailure(Call<MarketOrderBean> call, Throwable t) {
                        // On failure the error is logged and passed to the subscriber.
                        Log.d("MarketOrderDataImpl", t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }

            }
        });
    }
}
