/*
 * Runs the APIService getReviewInfo request for a given sqid and delivers the decoded ReViewBean
 * through an RxJava Observable. The Observable is cold: subscribing builds a Retrofit client on
 * Common.getHostName() with a Gson converter and enqueues one call. The callback then feeds the
 * subscriber with onNext on a response or with onError on a failure.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;
import com.example.administrator.mythirddemo.app.model.contract.ReViewData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class ReViewDataImpl implements ReViewData {
    @Override
    public Observable<ReViewBean> loadReViewInfo(final String sqid) {
        return Observable.create(new Observable.OnSubscribe<ReViewBean>() {
            @Override
            public void call(final Subscriber<? super ReViewBean> subscriber) {
                // Avoids any network work for a subscriber that unsubscribed before this ran.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // A new client is built for each subscription, so a change in Common.getHostName()
                // takes effect on the next subscribe.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                Call<ReViewBean> call = api.getReviewInfo(sqid);
                // call() returns before the response exists; results come only through the
                // callback.
                call.enqueue(new Callback<ReViewBean>() {
                    @Override
                    public void onResponse(Call<ReViewBean> call,  Response<ReViewBean> response) {
                        // A null body, as on an HTTP error status, is forwarded unchanged.
                        ReViewBean reViewBean = response.body();
                        subscriber.onNext(reViewBean);
                    }

                    @Override
                    public void onFailure(Call<ReViewBean> call, Throwable t) {
                        Log.d("ReViewDataImpl",t+"------>onCreate");
                        // Reached on I/O errors and on decoding failures.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
