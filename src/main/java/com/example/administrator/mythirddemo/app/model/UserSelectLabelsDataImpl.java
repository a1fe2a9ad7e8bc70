/*
 * Requests the selectable label list, which takes no parameters, and exposes it as an RxJava
 * Observable. On subscription a Retrofit client with Gson conversion is built on
 * Common.getHostName(), APIService supplies the call, and the call is enqueued. The callback then
 * emits the UserSelectLabelsBean and completes, or reports the Throwable. A successful callback
 * ends the stream with onCompleted, so operators that wait for completion work on it.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.example.administrator.mythirddemo.app.model.contract.UserSelectLabelsData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class UserSelectLabelsDataImpl implements UserSelectLabelsData {

    @Override
    public Observable<UserSelectLabelsBean> loadUserSelectLabelsInfo() {
        return Observable.create(new Observable.OnSubscribe<UserSelectLabelsBean>() {
            @Override
            public void call(final Subscriber<? super UserSelectLabelsBean> subscriber) {
                // The subscriber is checked once; later callbacks are delivered regardless.
                if (!subscriber.isUnsubscribed()) {
                    // Constructed per subscription, so each subscriber triggers its own request
                    // against the current host.
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    Call<UserSelectLabelsBean> call = service.getUserSelectLabelsInfo();
                    call.enqueue(new Callback<UserSelectLabelsBean>() {
                        @Override
                        public void onResponse(Call<UserSelectLabelsBean> call, Response<UserSelectLabelsBean> response) {
                            // Also reached for non-2xx statuses, where body() is null and null is
                            // emitted.
                            UserSelectLabelsBean bean = response.body();
                            subscriber.onNext(bean);
                            // Completion follows the single item, so the stream ends after one
                            // value.
                            subscriber.onCompleted();
                        }

                        // Failures are passed on to the subscriber as an error.
                        @Override
                        public void onFailure(Call<UserSelectLabelsBean> call, Throwable t) {
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
