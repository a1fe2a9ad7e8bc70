/*
 * Sends a uid and a new sqpassword value to getEditSellerPsdInfo and exposes the reply as an
 * RxJava 1 Observable. Subscribing builds a fresh Retrofit client for Common.getHostName with Gson
 * conversion and enqueues the request. Whatever Retrofit returns as the body is pushed to the
 * subscriber as one item. A transport failure is logged and delivered as an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.EditSellerPsdBean;
import com.example.administrator.mythirddemo.app.model.contract.EditSellerPsdData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class EditSellerPsdDataImpl implements EditSellerPsdData {
    @Override
    public Observable<EditSellerPsdBean> loadEditSellerPsdInfo(final String uid, final String sqpassword) {
        // Nothing is sent until subscription, and each subscriber causes its own request.
        return Observable.create(new Observable.OnSubscribe<EditSellerPsdBean>() {
            @Override
            public void call(final Subscriber<? super EditSellerPsdBean> subscriber) {
                // The request is skipped when the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()){
                        // A Retrofit instance is built per subscription, so the host is read from
                        // Common.getHostName each time.
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // Both strings are forwarded in order, and APIService defines the request
                        // format.
                        Call<EditSellerPsdBean> call=service.getEditSellerPsdInfo(uid,sqpassword);
                        call.enqueue(new Callback<EditSellerPsdBean>() {
                            @Override
                            public void onResponse(Call<EditSellerPsdBean> call, Response<EditSellerPsdBean> response) {
                                // The status code is not inspected here, and the converted body
                                // goes straight to the subscriber.
                                EditSellerPsdBean bean=response.body();
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<EditSellerPsdBean> call, Throwable t) {
                                // Network and conversion failures are logged at debug level, then
                                // forwarded as the error.
                                Log.d("EditSellerPsdDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });

                    }
            }
        });
    }
}
