/*
 * Fetches the discover data with no parameters and exposes it as an RxJava 1 Observable.
 * Subscribing builds a Retrofit client for Common.getHostName with Gson conversion, creates the
 * APIService proxy and enqueues getDiscoverInfo. The asynchronous callback then either emits the
 * parsed DiscoverBean or signals an error. Success is judged by whether a body was parsed, not by
 * reading the status code.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.app.model.contract.DiscoverData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class DiscoverDataImpl implements DiscoverData {
    @Override
    public Observable<DiscoverBean> loadDiscoverInfo() {
        // Work is deferred until subscription, and each subscriber gets a separate request.
        return Observable.create(new Observable.OnSubscribe<DiscoverBean>() {
            @Override
            public void call(final Subscriber<? super DiscoverBean> subscriber) {
                // A subscriber that has already unsubscribed causes no request at all.
                if (!subscriber.isUnsubscribed()){
                    // The client is rebuilt on each subscription, so a changed host name takes
                    // effect on the next subscribe.
                    Retrofit retrofit=new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service=retrofit.create(APIService.class);
                    Call<DiscoverBean> call=service.getDiscoverInfo();
                    // The call returns immediately, and one of the two callbacks follows later.
                    call.enqueue(new Callback<DiscoverBean>() {
                        @Override
                        public void onResponse(Call<DiscoverBean> call, Response<DiscoverBean> response) {
                            DiscoverBean bean=response.body();
                            // Emits the parsed body; a non-2xx status, which leaves the body null,
                            // is delivered as an error.
                            if (bean == null) {
                                // The message carries the status code. A 204 reply has no body
                                // under Retrofit, so even that success code lands here, as "HTTP
                                // 204".
                                subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                return;
                            }
                            subscriber.onNext(bean);
                        }

                        @Override
                        public void onFailure(Call<DiscoverBean> call, Throwable t) {
                            // Transport and conversion failures are logged at debug level with the
                            // class name as tag, then forwarded as the error.
                            Log.d("DiscoverDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
