/*
 * Fetches activity-exchange data, with no parameters, and exposes the reply as an RxJava 1
 * Observable built on Retrofit's asynchronous callback. Every subscription creates its own
 * Retrofit instance on Common.getHostName() with a Gson converter, so a host change takes effect
 * on the next subscribe.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;
import com.example.administrator.mythirddemo.app.model.contract.ActivityExchangeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class ActivityExchangeDataImpl implements ActivityExchangeData{
    @Override
    public Observable<ActivityExchangeBean> loadActivityExchangeInfo() {
        // The stream is cold: each subscribe sends a fresh request, and nothing is sent before
        // one.
        return Observable.create(new Observable.OnSubscribe<ActivityExchangeBean>() {
            @Override
            public void call(final Subscriber<? super ActivityExchangeBean> subscriber) {
                // Tested only at subscribe time; a later unsubscribe leaves the enqueued call
                // running.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<ActivityExchangeBean> calls = apiService.getActivityExchangeInfo();
                    calls.enqueue(new Callback<ActivityExchangeBean>() {
                        @Override
                        public void onResponse(Call<ActivityExchangeBean> call, Response<ActivityExchangeBean> response) {
                            // The status is not checked, so a non-2xx reply, which has a null
                            // body, arrives at onNext as null. onCompleted is never called.
                            ActivityExchangeBean repos = response.body();
                            subscriber.onNext(repos);
                        }

                        // Failures are passed to the subscriber through onError.
                        @Override
                        public void onFailure(Call<ActivityExchangeBean> call, Throwable t) {
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
