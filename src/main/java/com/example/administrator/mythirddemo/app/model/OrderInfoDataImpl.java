/*
 * Wraps the APIService getOrderInfoInfo request for one uid in an RxJava Observable of
 * OrderInfoBean. Nothing is sent until subscription. Each subscriber then gets its own Retrofit
 * client, pointed at Common.getHostName() with Gson decoding, and one enqueued call. The call's
 * callbacks forward the decoded body to onNext or the Throwable to onError. No state is kept
 * between subscriptions.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.OrderInfoData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class OrderInfoDataImpl implements OrderInfoData {
    @Override
    public Observable<OrderInfoBean> loadOrderInfoDataInfo(final String uid) {
        return Observable.create(new Observable.OnSubscribe<OrderInfoBean>() {
            @Override
            public void call(final Subscriber<? super OrderInfoBean> subscriber) {
                // A subscriber that is already gone when subscription runs causes no request at
                // all.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // Retrofit's builder throws if the base URL does not end with a slash.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                Call<OrderInfoBean> call = api.getOrderInfoInfo(uid);
                call.enqueue(new Callback<OrderInfoBean>() {
                    @Override
                    public void onResponse(Call<OrderInfoBean> call,  Response<OrderInfoBean> response) {
                        // HTTP error statuses also arrive here rather than in onFailure; body() is
                        // then null, and that null reaches onNext.
                        OrderInfoBean orderInfoBean = response.body();
                        subscriber.onNext(orderInfoBean);
                    }

                    @Override
                    public void onFailure(Call<OrderInfoBean> call, Throwable t) {
                        Log.d("OrderInfoDataImpl",t+"------>onCreate");
                        // Network errors and Gson decoding failures land here.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
