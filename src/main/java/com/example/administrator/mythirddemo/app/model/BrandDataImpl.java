/*
 * Loads brand data, with no parameters, through Retrofit and delivers it as an RxJava 1
 * Observable. Each subscription builds its own Retrofit client on Common.getHostName() with a Gson
 * converter, enqueues the call, and turns the outcome into onNext or onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.BrandBean;
import com.example.administrator.mythirddemo.app.model.contract.BrandData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class BrandDataImpl implements BrandData{
    @Override
    public Observable<BrandBean> loadBrandInfo() {
        // Observable.create gives a cold stream: the request is sent per subscription, never ahead
        // of one.
        return Observable.create(new Observable.OnSubscribe<BrandBean>() {
            @Override
            public void call(final Subscriber<? super BrandBean> subscriber) {
                // Only checked at subscribe time; an unsubscribe after the enqueue does not cancel
                // the call.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<BrandBean> calls = apiService.getBrandInfo();
                    calls.enqueue(new Callback<BrandBean>() {
                        @Override
                        public void onResponse(Call<BrandBean> call, Response<BrandBean> response) {
                            // The body is null for a non-2xx response, and onError receives
                            // that case instead. No onCompleted follows.
                            BrandBean repos = response.body();
                            // The body is tested, not the status, so a 2xx reply with no body (204
                            // or 205) also becomes an error. For example, a 503 reply produces
                            // "HTTP 503".
                            if (repos == null) {
                                subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                return;
                            }
                            subscriber.onNext(repos);
                        }
                        @Override
                        public void onFailure(Call<BrandBean> call, Throwable t) {
                            // Failures reach the log and the subscriber.
                            Log.d("BrandDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
