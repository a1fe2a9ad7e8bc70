/*
 * Loads the ShopBean list for a uid through getFavoriteInfo and exposes it as an RxJava 1
 * Observable. Each subscription builds a Retrofit client for Common.getHostName with a Gson
 * converter and enqueues the request. The body Retrofit returns is handed to the subscriber as one
 * item. A transport or conversion failure is logged and delivered as an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.FavoriteData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class FavoriteDataImpl implements FavoriteData {

    @Override
    public Observable<ShopBean> loadFavoriteInfo(final String uid) {
        // Observable.create delays the request until subscription, with one request per
        // subscriber.
        return Observable.create(new Observable.OnSubscribe<ShopBean>() {

            @Override
            public void call(final Subscriber<? super ShopBean> subscriber) {
                // No client is built and no request is sent if the subscriber is already
                // unsubscribed.
                if (!subscriber.isUnsubscribed()){
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // uid is forwarded unchanged, and APIService decides where it goes in the
                        // request.
                        Call<ShopBean> call=service.getFavoriteInfo(uid);
                        // enqueue returns at once, and the reply is handled later in one of the
                        // two callbacks.
                        call.enqueue(new Callback<ShopBean>() {
                            @Override
                            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                                ShopBean shopBean=response.body();
                                // The status code is not examined, and the converted body goes
                                // straight to onNext.
                                subscriber.onNext(shopBean);
                            }

                            @Override
                            public void onFailure(Call<ShopBean> call, Throwable t) {
                                // Network and conversion errors are logged at debug level, then
                                // forwarded as the error.
                                Log.d("FavoriteDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
