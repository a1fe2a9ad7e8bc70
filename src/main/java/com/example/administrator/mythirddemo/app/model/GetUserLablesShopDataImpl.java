/*
 * Fetches the GetUserLablesShopBean for a uid and city from getGetUserLablesShopInfo and exposes
 * it as an RxJava 1 Observable. Each subscription builds a Retrofit client for Common.getHostName
 * with a Gson converter and enqueues the call. The body of the asynchronous reply is emitted as
 * one item. Failures are forwarded as errors without any logging, since this loader has no Log
 * call.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.GetUserLablesShopBean;
import com.example.administrator.mythirddemo.app.model.contract.GetUserLablesShopData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class GetUserLablesShopDataImpl implements GetUserLablesShopData {
    @Override
    public Observable<GetUserLablesShopBean> loadGetUserLablesShopInfo(final String uid, final String city) {
        // Nothing is sent until subscription, and every subscriber triggers its own request.
        return Observable.create(new Observable.OnSubscribe<GetUserLablesShopBean>() {
            @Override
            public void call(final Subscriber<? super GetUserLablesShopBean> subscriber) {
                // The request is skipped if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()){
                        // The client is rebuilt on each subscription, so the host is read fresh
                        // each time.
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // uid and city are forwarded in this order, and APIService defines their
                        // request encoding.
                        Call<GetUserLablesShopBean> call=service.getGetUserLablesShopInfo(uid,city);
                        // This does not block, and one of the two callbacks runs when the reply or
                        // failure arrives.
                        call.enqueue(new Callback<GetUserLablesShopBean>() {
                            @Override
                            public void onResponse(Call<GetUserLablesShopBean> call, Response<GetUserLablesShopBean> response) {
                                GetUserLablesShopBean bean=response.body();
                                // The converted body is emitted without a status check.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<GetUserLablesShopBean> call, Throwable t) {
                                // Network and conversion failures go straight to onError,
                                // unlogged.
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
