/*
 * Fetches a user's label data for one uid as an RxJava Observable, using Retrofit's asynchronous
 * callback API. On subscription it builds a Retrofit client with a Gson converter on
 * Common.getHostName(), asks APIService for the call and enqueues it. The callback hands the
 * UserLabelsBean, or the Throwable, straight to the subscriber. The class keeps no state between
 * calls.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.UserLabelsBean;
import com.example.administrator.mythirddemo.app.model.contract.UserLabelsData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class UserLabelsDataImpl implements UserLabelsData {

    @Override
    public Observable<UserLabelsBean> loadUserLabelsInfo(final String uid) {
        // Each subscribe sends a new request; onNext or onError is the only signal sent, and
        // onCompleted is never called.
        return Observable.create(new Observable.OnSubscribe<UserLabelsBean>() {
            @Override
            public void call(final Subscriber<? super UserLabelsBean> subscriber) {
                // The unsubscribe check is made only here, before the request is built.
                if (!subscriber.isUnsubscribed()) {
                    // Because the client is built inside call(), a change to Common's host name
                    // applies to later subscriptions.
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    Call<UserLabelsBean> call = service.getUserLabelsInfo(uid);
                    call.enqueue(new Callback<UserLabelsBean>() {
                        @Override
                        public void onResponse(Call<UserLabelsBean> call, Response<UserLabelsBean> response) {
                            // Gson decodes the body only for a successful status; for an error
                            // status body() returns null, and that null is what onNext receives.
                            UserLabelsBean bean = response.body();
                            subscriber.onNext(bean);
                        }

                        @Override
                        public void onFailure(Call<UserLabelsBean> call, Throwable t) {
                            // Errors go to the debug log and are passed on to the subscriber.
                            Log.d("UserLabelsDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
