/*
 * Sends uid and money through APIService getTakeCashInfo and exposes the TakeCashBean reply as an
 * RxJava Observable. On subscription a Retrofit client is created on Common.getHostName() with
 * Gson conversion and the call is enqueued. The callbacks forward the body or the error to the
 * subscriber. Every subscription issues a new request.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.TakeCashBean;
import com.example.administrator.mythirddemo.app.model.contract.TakeCashData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class TakeCashDataImpl implements TakeCashData {
    @Override
    public Observable<TakeCashBean> loadTakeCashInfo(final String uid, final String money) {
        return Observable.create(new Observable.OnSubscribe<TakeCashBean>() {
            @Override
            public void call(final Subscriber<? super TakeCashBean> subscriber) {
                // A subscriber that has already unsubscribed gets no request.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // The host name must end with a slash, or build() throws.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // money goes into the request as the caller's String, unparsed; a swap with uid
                // would still compile.
                Call<TakeCashBean> call = api.getTakeCashInfo(uid,money);
                call.enqueue(new Callback<TakeCashBean>() {
                    @Override
                    public void onResponse(Call<TakeCashBean> call,  Response<TakeCashBean> response) {
                        TakeCashBean takeCashBean = response.body();
                        // On Android this runs on the main thread; an error status yields a null
                        // body, which is still emitted.
                        subscriber.onNext(takeCashBean);
                    }

                    @Override
                    public void onFailure(Call<TakeCashBean> call, Throwable t) {
                        Log.d("TakeCashDataImpl",t+"------>onCreate");
                        // Covers network errors and Gson decoding failures.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
