/*
 * Wraps two backend requests as RxJava 1 Observables: the HomeAdBean list and the ShopBean for a
 * city and location. Each subscription builds its own Retrofit client on the host from
 * Common.getHostName() with a Gson converter. It then gets a Call from APIService and enqueues it
 * asynchronously. The response body goes to the subscriber's onNext and a request failure to
 * onError. Nothing runs until someone subscribes, and every subscription sends a fresh request.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.HomeAdData;
import com.example.administrator.mythirddemo.component.Common;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//广告轮转model接口实现类
public class HomeAdDataImpl implements HomeAdData {

    private OkHttpClient client;
    @Override
    public Observable<List<HomeAdBean>> loadMessage() {
        // Observable.create defers all work to subscription time, so returning this Observable
        // makes no network call by itself.
        return Observable.create(new Observable.OnSubscribe<List<HomeAdBean>>() {
            @Override
            public void call(final Subscriber<? super List<HomeAdBean>> subscriber) {
                // Subscription is checked once, before the request is built; the callbacks below
                // make no such check of their own.
                if (!subscriber.isUnsubscribed()) {
                    // A new Retrofit and service proxy are built on every subscription, and the
                    // base URL is read from Common.getHostName() at that moment, so a changed host
                    // takes effect on the next subscribe.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<List<HomeAdBean>> repos = apiService.getIpInfo();

                    // enqueue returns at once and runs the request off the calling thread; the
                    // outcome arrives later in exactly one of the two callbacks, which Retrofit on
                    // Android posts to the main thread by default.
                    repos.enqueue(new Callback<List<HomeAdBean>>() {
                        @Override
                        public void onResponse(Call<List<HomeAdBean>> call, Response<List<HomeAdBean>> response) {
                            // For a reply with an error status Retrofit's body() is null, and that
                            // null is what reaches onNext; a 2xx reply yields the Gson-parsed
                            // list.
                            List<HomeAdBean> body= response.body();
                            // One onNext is sent per request; this method does not call
                            // onCompleted.
                            subscriber.onNext(body);
                        }

                        @Override
                        public void onFailure(Call<List<HomeAdBean>> call, Throwable t) {
                            // On a network or parse failure the subscriber gets no item; the error
                            // is logged and passed to onError.
                            Log.d("HomeAdDataImpl", t+"------>onCreate");
                            // onError ends the sequence for this subscriber, so no item can follow
                            // it.
                            subscriber.onError(t);
                        }
                    });
                }

            }
        });
    }

    /**
     * Same flow as loadMessage, with city_id, lat and lng passed straight to
     * APIService.getCompanyInfo; they are final so the anonymous OnSubscribe can read them at
     * subscribe time.
     */
    @Override
    public Observable<ShopBean> loadCompanyInfo(final String city_id,final String lat,final String lng) {
        return Observable.create(new Observable.OnSubscribe<ShopBean>() {
            @Override
            public void call(final Subscriber<? super ShopBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<ShopBean> repos = apiService.getCompanyInfo(city_id, lat, lng);

                    repos.enqueue(new Callback<ShopBean>() {
                        @Override
                        public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                            // A non-2xx reply gives a null ShopBean here, which is still passed to
                            // onNext.
                            ShopBean body = response.body();
                            subscriber.onNext(body);
                        }

                        @Override
                        public void onFailure(Call<ShopBean> call, Throwable t) {
                            Log.d("HomeAdDataImpl", t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
