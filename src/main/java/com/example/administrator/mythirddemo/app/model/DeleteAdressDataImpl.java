/*
 * Wraps one request that deletes a delivery address, chosen by its id, in an RxJava 1 Observable.
 * Each subscription builds a Retrofit client for the host from Common.getHostName with a Gson
 * converter, creates the APIService proxy and enqueues the call, so the subscribing thread returns
 * at once. The result arrives later in a callback. A 2xx reply is pushed to the subscriber as one
 * item, while any other status or a transport failure is reported as an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.DeleteAdressBean;
import com.example.administrator.mythirddemo.app.model.contract.DeleteAdressData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class DeleteAdressDataImpl implements DeleteAdressData {
    @Override
    public Observable<DeleteAdressBean> loadDeleteAdressInfo(final String deliveryaddress_id) {
        // Observable.create defers all work to subscription time, so nothing is sent until
        // something subscribes, and each subscriber triggers its own request.
        return Observable.create(new Observable.OnSubscribe<DeleteAdressBean>() {
            @Override
            public void call(final Subscriber<? super DeleteAdressBean> subscriber) {
                // The subscription state is checked only here, before the request is built.
                if (!subscriber.isUnsubscribed()){
                        // A new Retrofit instance and converter are built for every subscription,
                        // and the base URL is read from Common.getHostName at that moment.
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // deliveryaddress_id is forwarded as given, and APIService defines how it
                        // is placed in the request.
                        Call<DeleteAdressBean> call=service.getDeleteAdressInfo(deliveryaddress_id);
                        // enqueue returns at once, so call() exits before any reply, and Retrofit
                        // later runs either onResponse or onFailure.
                        call.enqueue(new Callback<DeleteAdressBean>() {
                            @Override
                            public void onResponse(Call<DeleteAdressBean> call, Response<DeleteAdressBean> response) {
                                if (!response.isSuccessful()) {
                                    // body() is null for non-2xx responses, so report an error instead.
                                    subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                    return;
                                }
                                DeleteAdressBean bean=response.body();
                                // This is reached only for 2xx statuses, and the body that Gson
                                // parsed is emitted as the single item.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<DeleteAdressBean> call, Throwable t) {
                                // Retrofit routes I/O and body-conversion errors here; the
                                // throwable is logged at debug level and then passed on unchanged.
                                Log.d("DeleteAdressDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }

            }
        });
    }
}
