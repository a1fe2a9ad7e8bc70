/*
 * Fetches web-app data for a single string argument and emits it through an RxJava Observable.
 * When subscribed, it builds a Retrofit client with a Gson converter on Common.getHostName(),
 * obtains the call from APIService and enqueues it. It then forwards the decoded WebAppsBean or
 * the Throwable from the callback. No field or state is kept on the instance.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;
import com.example.administrator.mythirddemo.app.model.contract.WebAppsData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class WebAppsDataImpl implements WebAppsData {

    @Override
    public Observable<WebAppsBean> loadWebAppsInfo(final String str) {
        // Cold: each subscriber triggers its own HTTP request, and onNext or onError is signalled.
        return Observable.create(new Observable.OnSubscribe<WebAppsBean>() {
            @Override
            public void call(final Subscriber<? super WebAppsBean> subscriber) {
                // This guard runs only before the request; it cannot cancel a request already
                // enqueued.
                if (!subscriber.isUnsubscribed()) {
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    // str is passed through unchanged; APIService's annotations decide where it
                    // goes in the request.
                    Call<WebAppsBean> call = service.getWebAppsInfo(str);
                    call.enqueue(new Callback<WebAppsBean>() {
                        @Override
                        public void onResponse(Call<WebAppsBean> call, Response<WebAppsBean> response) {
                            // body() is null when the server answers with a non-2xx status, and
                            // that null is emitted as the item.
                            WebAppsBean bean = response.body();
                            subscriber.onNext(bean);
                        }

                        @Override
                        public void onFailure(Call<WebAppsBean> call, Throwable t) {
                            // A debug log line is written and the failure is passed to the subscriber.
                            Log.d("WebAppsDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
