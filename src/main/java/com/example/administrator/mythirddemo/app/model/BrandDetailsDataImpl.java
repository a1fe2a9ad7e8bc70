/*
 * Fetches details for one brand by sending brandId together with lat and lng as strings, and
 * returns the reply as an RxJava 1 Observable. Each subscription builds a new Retrofit client on
 * Common.getHostName() with a Gson converter, enqueues the call, and maps its result onto onNext
 * or onError. The parameters are final so the anonymous classes can capture them.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.app.model.contract.BrandDetailsData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class BrandDetailsDataImpl  implements BrandDetailsData{
    @Override
    public Observable<BrandDetailsBean> loadBrandDetailsInfo(final String brandId,final String lat,final String lng) {
        // Cold stream: every subscriber triggers its own request with the same brandId, lat and
        // lng.
        return Observable.create(new Observable.OnSubscribe<BrandDetailsBean>() {
            @Override
            public void call(final Subscriber<? super BrandDetailsBean> subscriber) {
                // Tested only at subscribe time; unsubscribing after the enqueue leaves the call
                // running.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<BrandDetailsBean> calls = apiService.getBrandDetailsInfo(brandId,lat,lng);
                    calls.enqueue(new Callback<BrandDetailsBean>() {
                        @Override
                        public void onResponse(Call<BrandDetailsBean> call, Response<BrandDetailsBean> response) {
                            // A non-2xx status is passed on as an error. The
                            // stream is never completed.
                            if (!response.isSuccessful()) {
                                // The code is kept in the message; for example, a 404 reply yields
                                // "HTTP 404".
                                subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                return;
                            }
                            // Only 2xx replies get here, yet body() may still be null, for example
                            // on a 204 or 205 reply, and onNext then receives null.
                            BrandDetailsBean repos = response.body();
                            subscriber.onNext(repos);
                        }

                        @Override
                        public void onFailure(Call<BrandDetailsBean> call, Throwable t) {
                            // Failures are logged and passed on to the subscriber as onError.
                            Log.d("BrandDetailsDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
