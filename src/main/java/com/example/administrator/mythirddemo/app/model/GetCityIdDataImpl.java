/*
 * Asks getGetCityIdInfo for the id matching a name and exposes the reply as an RxJava 1
 * Observable. Subscribing builds a Retrofit client for Common.getHostName with Gson conversion and
 * enqueues the call. The body from the asynchronous reply is emitted as one item. A failure
 * without a reply is logged and forwarded as an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.GetCityIdBean;
import com.example.administrator.mythirddemo.app.model.contract.GetCityIdData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class GetCityIdDataImpl implements GetCityIdData {
    @Override
    public Observable<GetCityIdBean> loadGetCityIdInfo(final String name) {
        // The request is made lazily, once for every subscriber.
        return Observable.create(new Observable.OnSubscribe<GetCityIdBean>() {
            @Override
            public void call(final Subscriber<? super GetCityIdBean> subscriber) {
                // A subscriber that has already unsubscribed triggers nothing.
                if (!subscriber.isUnsubscribed()){
                        // The client and converter are rebuilt per subscription, so the current
                        // host name is always used.
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // name is passed through as given, and APIService defines its encoding.
                        Call<GetCityIdBean> call=service.getGetCityIdInfo(name);
                        // This is non-blocking, so call() returns before Retrofit invokes a
                        // callback.
                        call.enqueue(new Callback<GetCityIdBean>() {
                            @Override
                            public void onResponse(Call<GetCityIdBean> call, Response<GetCityIdBean> response) {
                                GetCityIdBean bean=response.body();
                                // Whatever body Retrofit converted is emitted, without a status
                                // check.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<GetCityIdBean> call, Throwable t) {
                                // Network and conversion failures are logged at debug level and
                                // passed on.
                                Log.d("GetCityIdDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });

                    }

            }
        });
    }
}
