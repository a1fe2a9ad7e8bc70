/*
 * Sends a version string to the server's update-check call and returns the reply as an RxJava 1
 * Observable. Each subscription builds its own Retrofit client on Common.getHostName() with a Gson
 * converter, enqueues the request, and passes the outcome to onNext or onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.CheckUpdateBean;
import com.example.administrator.mythirddemo.app.model.contract.CheckUpdateData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class CheckUpdateDataImpl implements CheckUpdateData {
    @Override
    public Observable<CheckUpdateBean> loadCheckUpdateInfo(final String version) {
        // Observable.create makes the check cold: each subscribe sends a new request, and none is
        // sent before that.
        return Observable.create(new Observable.OnSubscribe<CheckUpdateBean>() {
            @Override
            public void call(final Subscriber<? super CheckUpdateBean> subscriber) {

                // Checked only at subscribe time; unsubscribing later does not cancel the enqueued
                // call.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<CheckUpdateBean> calls = apiService.getCheckUpdateInfo(version);
                    calls.enqueue(new Callback<CheckUpdateBean>() {
                        @Override
                        public void onResponse(Call<CheckUpdateBean> call, Response<CheckUpdateBean> response) {

                            // A non-2xx response is passed to onError; otherwise the body goes
                            // to onNext. onCompleted never follows.
                            if (!response.isSuccessful()) {
                                // A checked Exception, not a RuntimeException, carries the status
                                // here; for example, a 500 reply gives "HTTP 500".
                                subscriber.onError(new Exception("HTTP " + response.code()));
                                return;
                            }
                            // Reached only for 2xx replies, but a 204 or 205 reply still has a
                            // null body, which onNext then receives.
                            CheckUpdateBean repos = response.body();
                            subscriber.onNext(repos);
                        }

                        @Override
                        public void onFailure(Call<CheckUpdateBean> call, Throwable t) {
                            // A failure is logged and passed to the caller as an error.
                            Log.d("CheckUpdateDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
