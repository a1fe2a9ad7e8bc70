/*
 * Requests the list of express company codes from getGetExpressComCodeInfo using a key, and
 * exposes the reply as an RxJava 1 Observable. The Retrofit client targets a fixed express-service
 * host that a system property can replace, not Common.getHostName. Each subscription enqueues its
 * own call. The callback pushes the body as one item, or reports a transport failure as an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;
import com.example.administrator.mythirddemo.app.model.contract.GetExpressComCodeData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class GetExpressComCodeDataImpl implements GetExpressComCodeData {
    @Override
    public Observable<GetExpressComCodeBean> loadGetExpressComCodeInfo(final String key) {
        // Observable.create defers the request until something subscribes, and each subscriber
        // sends one.
        return Observable.create(new Observable.OnSubscribe<GetExpressComCodeBean>() {
            @Override
            public void call(final Subscriber<? super GetExpressComCodeBean> subscriber) {
                // The request is skipped for a subscriber that has already unsubscribed.
                if (!subscriber.isUnsubscribed()){
                        // Same host as ExpressInfoDataImpl: the express service's own host, unless
                        // the app.host setting names another server.
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(System.getProperty("app.host", "http://v.juhe.cn"))
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        // System.getProperty is read on each subscription, so a change to the
                        // property affects the next request.
                        APIService service=retrofit.create(APIService.class);
                        // key is forwarded unchanged, and APIService decides how it is sent.
                        Call<GetExpressComCodeBean> call=service.getGetExpressComCodeInfo(key);
                        // enqueue returns immediately, and Retrofit later calls exactly one of the
                        // two callbacks.
                        call.enqueue(new Callback<GetExpressComCodeBean>() {
                            @Override
                            public void onResponse(Call<GetExpressComCodeBean> call, Response<GetExpressComCodeBean> response) {
                                GetExpressComCodeBean bean=response.body();
                                // The status is not checked here, and the converted body goes
                                // straight to the subscriber.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<GetExpressComCodeBean> call, Throwable t) {
                                // Failures without a reply are logged at debug level, then
                                // forwarded as the error.
                                Log.d("GetExpressComCodeDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
