/*
 * Fetches the SpeciaAreaBean list through APIService.getSpeciaAreaInfo as an OnSubscribe to be
 * handed to Observable.create. Each call builds a Retrofit client on Common.getHostName() with
 * Gson and enqueues the request. The list body goes to onNext, or the failure to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.SpeciaAreaBean;
import com.example.administrator.mythirddemo.component.Common;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * Package-private, so only classes in this package can create it; the constructor keeps the given
 * HomeAdDataImpl in owner.
 */
class SpeciaAreaOnSubscribe implements Observable.OnSubscribe<List<SpeciaAreaBean>> {
    final HomeAdDataImpl owner;

    SpeciaAreaOnSubscribe(HomeAdDataImpl owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Subscriber<? super List<SpeciaAreaBean>> subscriber) {
        // Checked once before the request; the callbacks do not check again.
        if (!subscriber.isUnsubscribed()) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Common.getHostName())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            APIService apiService = retrofit.create(APIService.class);
            Call<List<SpeciaAreaBean>> repos = apiService.getSpeciaAreaInfo();
            repos.enqueue(new Callback<List<SpeciaAreaBean>>() {
                @Override
                public void onResponse(Call<List<SpeciaAreaBean>> call, Response<List<SpeciaAreaBean>> response) {
                    // Null for an error status, and forwarded to onNext unchanged with no
                    // onCompleted after it.
                    List<SpeciaAreaBean> body = response.body();
                    subscriber.onNext(body);
                }

                @Override
                public void onFailure(Call<List<SpeciaAreaBean>> call, Throwable t) {
                    // Failures here are logged under the HomeAdDataImpl tag.
                    Log.d("HomeAdDataImpl", t + "------>onCreate");
                    subscriber.onError(t);
                }
            });
        }
    }
}
