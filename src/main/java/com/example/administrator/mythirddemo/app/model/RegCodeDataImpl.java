/*
 * Wraps the APIService getRegCodeInfo request for a phonenum in an RxJava Observable of
 * RegCodeBean. The work happens per subscription. A Retrofit client is created against
 * Common.getHostName() with a Gson converter, the call is enqueued, and its callbacks hand the
 * subscriber the decoded body or the error. Nothing is cached between subscribers.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.RegCodeBean;
import com.example.administrator.mythirddemo.app.model.contract.RegCodeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class RegCodeDataImpl implements RegCodeData {
    @Override
    public Observable<RegCodeBean> loadRegCodeInfo(final String phonenum) {
        return Observable.create(new Observable.OnSubscribe<RegCodeBean>() {
            @Override
            public void call(final Subscriber<? super RegCodeBean> subscriber) {
                // A subscriber gone before this point triggers no request.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // The base URL must end with a slash, or build() throws.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // phonenum goes into the request as given; nothing here checks its format.
                Call<RegCodeBean> call = api.getRegCodeInfo(phonenum);
                call.enqueue(new Callback<RegCodeBean>() {
                    @Override
                    public void onResponse(Call<RegCodeBean> call,  Response<RegCodeBean> response) {
                        RegCodeBean regCodeBean = response.body();
                        // A null body, as from an HTTP error reply, is emitted like any other
                        // value.
                        subscriber.onNext(regCodeBean);
                    }

                    @Override
                    public void onFailure(Call<RegCodeBean> call, Throwable t) {
                        Log.d("RegCodeDataImpl",t+"------>onCreate");
                        // Gets transport errors and Gson decoding failures.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
