/*
 * Sends one request keyed by sqdynamics_id to getDiscoverZanInfo and exposes the reply as an
 * RxJava 1 Observable. Subscribing builds a Retrofit client for Common.getHostName with Gson
 * conversion and enqueues the call. The callback then checks both the status and the body before
 * emitting, so an item reaches the subscriber only when both checks pass. Transport failures are
 * logged and forwarded as errors.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverZanBean;
import com.example.administrator.mythirddemo.app.model.contract.DiscoverZanData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class DiscoverZanDataImpl implements DiscoverZanData {
    @Override
    public Observable<DiscoverZanBean> loadDiscoverZanInfo(final String sqdynamics_id) {
        // Observable.create defers the request to subscription time, with one request per
        // subscriber.
        return Observable.create(new Observable.OnSubscribe<DiscoverZanBean>() {
            @Override
            public void call(final Subscriber<? super DiscoverZanBean> subscriber) {

                // An unsubscribed subscriber triggers no client build and no request.
                if (!subscriber.isUnsubscribed()){
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // sqdynamics_id is passed through unchanged, and its placement in the
                        // request is defined by APIService.
                        Call<DiscoverZanBean> call=service.getDiscoverZanInfo(sqdynamics_id);
                        // enqueue does not block, so the reply is handled later on Retrofit's
                        // callback.
                        call.enqueue(new Callback<DiscoverZanBean>() {
                            @Override
                            public void onResponse(Call<DiscoverZanBean> call, Response<DiscoverZanBean> response) {
                                DiscoverZanBean bean=response.body();
                                // A non-2xx status or an empty body is reported through onError.
                                if (!response.isSuccessful() || bean == null) {
                                    // The checked Exception reaches onError like any Throwable. A
                                    // 204 reply counts as successful but has no body, so it fails
                                    // the null test and is reported as "HTTP 204".
                                    subscriber.onError(new Exception("HTTP " + response.code()));
                                    return;
                                }
                                // Both checks have passed at this point, so a non-null parsed bean
                                // is emitted.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<DiscoverZanBean> call, Throwable t) {
                                // Network or conversion errors are logged at debug level and
                                // handed on unchanged.
                                Log.d("DiscoverZanDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
