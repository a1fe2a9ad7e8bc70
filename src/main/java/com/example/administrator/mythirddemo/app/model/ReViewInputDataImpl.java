/*
 * Sends cotent, uid, sqid and score through APIService getReviewInputInfo and exposes the
 * ReViewInputBean reply as an RxJava Observable. Subscribing builds a Retrofit client with Gson
 * conversion on Common.getHostName() and enqueues the call. Its callback emits the body with
 * onNext or passes the Throwable to onError. Each subscription repeats the request.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ReViewInputBean;
import com.example.administrator.mythirddemo.app.model.contract.ReViewInputData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class ReViewInputDataImpl implements ReViewInputData {
    @Override
    public Observable<ReViewInputBean> loadReViewInputInfo(final String cotent, final String uid, final String sqid, final String score) {
        return Observable.create(new Observable.OnSubscribe<ReViewInputBean>() {
            @Override
            public void call(final Subscriber<? super ReViewInputBean> subscriber) {
                // No request is made if the subscriber has already unsubscribed.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // The four Strings, score included, go to the request unparsed and in this order;
                // reordering them still compiles.
                Call<ReViewInputBean> call = api.getReviewInputInfo(cotent,uid,sqid,score);
                call.enqueue(new Callback<ReViewInputBean>() {
                    @Override
                    public void onResponse(Call<ReViewInputBean> call,  Response<ReViewInputBean> response) {
                        // On Android this runs on the main thread; body() is null when the server
                        // answers with an error status.
                        ReViewInputBean reViewInputBean = response.body();
                        subscriber.onNext(reViewInputBean);
                    }

                    @Override
                    public void onFailure(Call<ReViewInputBean> call, Throwable t) {
                        Log.d("ReViewInputDataImpl",t+"------>onCreate");
                        // Network failures and Gson conversion errors end here.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
