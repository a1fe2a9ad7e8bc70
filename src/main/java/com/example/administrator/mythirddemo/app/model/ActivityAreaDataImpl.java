/*
 * Wraps one Retrofit request for the activity-area data of a uid in an RxJava 1 Observable. Each
 * subscription builds a new Retrofit client on Common.getHostName() with a Gson converter,
 * enqueues the call, and passes the body to onNext or the failure to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.app.model.contract.ActivityAreaData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class ActivityAreaDataImpl implements ActivityAreaData {
    @Override
    public Observable<ActivityAreaBean> loadActivityAreaInfo(final String uid) {
        // Observable.create makes this stream cold: no request is sent before subscribe, and every
        // subscriber triggers its own request.
        return Observable.create(new Observable.OnSubscribe<ActivityAreaBean>() {
            @Override
            public void call(final Subscriber<? super ActivityAreaBean> subscriber) {
                // Checked only once, at subscribe time; unsubscribing later does not cancel the
                // enqueued call.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<ActivityAreaBean> calls = apiService.getActivityAreaInfo(uid);
                    calls.enqueue(new Callback<ActivityAreaBean>() {
                        @Override
                        public void onResponse(Call<ActivityAreaBean> call, Response<ActivityAreaBean> response) {
                            // No status check is made, so a non-2xx reply, whose body() is null,
                            // reaches onNext as null. The stream gets onNext or onError but never
                            // onCompleted.
                            ActivityAreaBean repos = response.body();
                            subscriber.onNext(repos);
                        }
                        @Override
                        public void onFailure(Call<ActivityAreaBean> call, Throwable t) {
                            // Failures are logged and passed to the subscriber through onError.
                            Log.d("ActivityAreaDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
