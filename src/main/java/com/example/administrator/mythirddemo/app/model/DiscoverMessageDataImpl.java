/*
 * Submits three strings, uid, sqdynamics_id and commentcontent, to getDiscoverMessageInfo and
 * exposes the reply as an RxJava 1 Observable. Each subscription builds a fresh Retrofit client
 * for Common.getHostName with a Gson converter and enqueues the call. The asynchronous result is
 * then mapped onto the subscriber. A 2xx reply becomes one item, and any other status or a
 * transport failure becomes an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverMessageBean;
import com.example.administrator.mythirddemo.app.model.contract.DiscoverMessageData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class DiscoverMessageDataImpl implements DiscoverMessageData {
    @Override
    public Observable<DiscoverMessageBean> loadDiscoverMessageInfo(final String uid, final String sqdynamics_id, final String commentcontent) {
        // Nothing runs until subscription, and every subscriber sends its own request.
        return Observable.create(new Observable.OnSubscribe<DiscoverMessageBean>() {
            @Override
            public void call(final Subscriber<? super DiscoverMessageBean> subscriber) {
                // The request is skipped entirely if the subscriber is already unsubscribed.
                if (!subscriber.isUnsubscribed()){
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // The three arguments are forwarded in this order, and their mapping onto
                        // the request is defined in APIService.
                        Call<DiscoverMessageBean> call=service.getDiscoverMessageInfo(uid,sqdynamics_id,commentcontent);
                        // Non-blocking: call() returns before the reply, and Retrofit invokes
                        // exactly one callback afterwards.
                        call.enqueue(new Callback<DiscoverMessageBean>() {
                            @Override
                            public void onResponse(Call<DiscoverMessageBean> call, Response<DiscoverMessageBean> response) {
                                // The status is checked before the body is read. A 500 reply, for
                                // example, gives the subscriber an error reading "HTTP 500", and
                                // onNext is skipped.
                                if (!response.isSuccessful()) {
                                    subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                    return;
                                }
                                DiscoverMessageBean bean=response.body();
                                // For a 2xx status, the body that Gson converted is emitted as the
                                // single item.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<DiscoverMessageBean> call, Throwable t) {
                                // No HTTP reply was obtained here; the throwable is logged at
                                // debug level, then delivered as the error.
                                Log.d("DiscoverMessageDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
