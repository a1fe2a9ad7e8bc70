/*
 * Loads city data, with no parameters, through Retrofit and exposes it as an RxJava 1 Observable.
 * Each subscription builds a fresh Retrofit client on Common.getHostName() with a Gson converter,
 * enqueues one call, and maps its success or failure onto onNext or onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.CityBean;
import com.example.administrator.mythirddemo.app.model.contract.CityData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class CityDataImpl implements CityData {
    @Override
    public Observable<CityBean> loadCityInfo() {
        // Cold stream: the request goes out once per subscription and not before it.
        return Observable.create(new Observable.OnSubscribe<CityBean>() {
            @Override
            public void call(final Subscriber<? super CityBean> subscriber) {
                // Checked once, at subscribe time; a later unsubscribe does not cancel the call
                // already enqueued.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<CityBean> calls = apiService.getCityInfo();
                    calls.enqueue(new Callback<CityBean>() {
                        @Override
                        public void onResponse(Call<CityBean> call, Response<CityBean> response) {

                            // Non-2xx statuses are reported through onError. The stream
                            // is never completed.
                            if (!response.isSuccessful()) {
                                // The status code is kept in the message; for example, a 404 reply
                                // yields "HTTP 404".
                                subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                return;
                            }
                            // Only 2xx replies reach this point, but a 204 or 205 reply has a null
                            // body, and onNext would receive that null.
                            CityBean repos = response.body();
                            subscriber.onNext(repos);
                        }

                        @Override
                        public void onFailure(Call<CityBean> call, Throwable t) {
                            // Failures are logged and passed to the subscriber through onError.
                            Log.d("CityDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
