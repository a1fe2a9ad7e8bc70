/*
 * Turns one task-share lookup for uid and s_id into an RxJava Observable. Nothing is sent until
 * subscription. Then a Retrofit client built on Common.getHostName() issues the APIService call,
 * and the enqueued callback forwards the parsed TaskShareBean or the failure to the subscriber.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.TaskShareBean;
import com.example.administrator.mythirddemo.app.model.contract.TaskShareData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class TaskShareDataImpl implements TaskShareData {

    @Override
    public Observable<TaskShareBean> loadTaskShareInfo(final String uid, final String s_id) {
        return Observable.create(new Observable.OnSubscribe<TaskShareBean>() {
            @Override
            public void call(final Subscriber<? super TaskShareBean> subscriber) {
                // The subscriber is checked once, before the request; the callbacks do not check
                // again.
                if (!subscriber.isUnsubscribed()) {
                    // A new client is built for each subscription, so the host name is read at
                    // subscribe time.
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    Call<TaskShareBean> call = service.getTaskShareInfo(uid, s_id);
                    // Runs asynchronously; on Android, Retrofit posts these callbacks to the main
                    // thread.
                    call.enqueue(new Callback<TaskShareBean>() {
                        @Override
                        public void onResponse(Call<TaskShareBean> call, Response<TaskShareBean> response) {
                            // Retrofit also calls onResponse for non-2xx statuses, where body() is
                            // null, so the subscriber can receive null; only onNext is sent, never
                            // onCompleted.
                            TaskShareBean bean = response.body();
                            subscriber.onNext(bean);
                        }

                        @Override
                        public void onFailure(Call<TaskShareBean> call, Throwable t) {
                            // A failed call is logged and passed to the subscriber as an error.
                            Log.d("TaskShareDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
