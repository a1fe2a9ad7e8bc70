/*
 * Exposes the APIService getPayExchangeInfo request, called with uid, exchange_id and phonenum, as
 * an RxJava Observable of PayExchangeBean. On each subscription a fresh Retrofit client is built
 * against Common.getHostName() with Gson conversion, and the call is enqueued. The result is
 * pushed to the subscriber through onNext, and failures go through onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.PayExchangeBean;
import com.example.administrator.mythirddemo.app.model.contract.PayExchangeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class PayExchangeDataImpl implements PayExchangeData {
    @Override
    public Observable<PayExchangeBean> loadPayExchangeInfo(final String uid, final String exchange_id, final String phonenum) {
        return Observable.create(new Observable.OnSubscribe<PayExchangeBean>() {
            @Override
            public void call(final Subscriber<? super PayExchangeBean> subscriber) {
                // Skipping here avoids building a client for a subscriber that has already
                // unsubscribed.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // All three arguments are Strings, so swapping their order still compiles but
                // sends the wrong values.
                Call<PayExchangeBean> call = api.getPayExchangeInfo(uid,exchange_id,phonenum);
                // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
                // thread.
                call.enqueue(new Callback<PayExchangeBean>() {
                    @Override
                    public void onResponse(Call<PayExchangeBean> call,  Response<PayExchangeBean> response) {
                        // For non-2xx responses body() is null, and the subscriber receives null.
                        PayExchangeBean payExchangeBean = response.body();
                        subscriber.onNext(payExchangeBean);
                    }

                    @Override
                    public void onFailure(Call<PayExchangeBean> call, Throwable t) {
                        Log.d("PayExchangeDataImpl",t+"------>onCreate");
                        // Covers connection errors and bodies Gson cannot decode.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
