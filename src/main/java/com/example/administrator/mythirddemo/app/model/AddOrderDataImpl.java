/*
 * Places an order by sending uid, sqorder_id, sqcommodity_id, sqcommodity_num and
 * deliveryaddress_id through Retrofit, and wraps the reply in an RxJava 1 Observable. Each
 * subscription builds a new Retrofit client on Common.getHostName() with a Gson converter and
 * enqueues one asynchronous call whose two callbacks feed onNext or onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.AddOrderBean;
import com.example.administrator.mythirddemo.app.model.contract.AddOrderData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class AddOrderDataImpl implements AddOrderData{
    @Override
    public Observable<AddOrderBean> loadAddOrderInfo(final String uid,final String sqorder_id,final String sqcommodity_id,final String sqcommodity_num,final String deliveryaddress_id) {
        // Cold stream: nothing is sent until subscribe, and each further subscription places the
        // order request again.
        return Observable.create(new Observable.OnSubscribe<AddOrderBean>() {
            @Override
            public void call(final Subscriber<? super AddOrderBean> subscriber) {

                // Checked once at subscribe time; a later unsubscribe does not cancel the enqueued
                // call.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<AddOrderBean> calls = apiService.getAddOrderInfo(uid,sqorder_id,sqcommodity_id,sqcommodity_num,deliveryaddress_id);

                    calls.enqueue(new Callback<AddOrderBean>() {
                        @Override
                        public void onResponse(Call<AddOrderBean> call, Response<AddOrderBean> response) {
                            // For non-2xx statuses body() is null and is reported through onError.
                            // onCompleted is never sent.
                            AddOrderBean repos = response.body();
                            // The body is tested rather than the status, so a 2xx reply with no
                            // body, such as 204 or 205, also ends in onError. For example, a 500
                            // reply gives "HTTP 500".
                            if (repos == null) {
                                subscriber.onError(new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            subscriber.onNext(repos);
                        }

                        @Override
                        public void onFailure(Call<AddOrderBean> call, Throwable t) {
                            // Failure is logged and passed to the subscriber through onError.
                            Log.d("AddOrderDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
