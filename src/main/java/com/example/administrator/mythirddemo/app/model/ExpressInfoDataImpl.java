/*
 * Looks up an express shipment by passing com, no, dtype and key to getExpressInfoInfo, and
 * exposes the reply as an RxJava 1 Observable. Unlike the loaders that use Common.getHostName, it
 * builds its Retrofit client against a fixed express-service host that a system property can
 * replace. The request is enqueued at subscription time. The callback pushes the body as one item,
 * or reports a transport failure as an error.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.ExpressInfoData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class ExpressInfoDataImpl implements ExpressInfoData {
    @Override
    public Observable<ExpressInfoBean> loadExpressInfoInfo(final String com, final String no, final String dtype, final String key) {
        // The work is deferred until subscription, so each subscriber gets its own request.
        return Observable.create(new Observable.OnSubscribe<ExpressInfoBean>() {
            @Override
            public void call(final Subscriber<? super ExpressInfoBean> subscriber) {
                // An unsubscribed subscriber causes no request.
                if (!subscriber.isUnsubscribed()){
                        // The express service's own host, unless the app.host setting names
                        // another server.
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(System.getProperty("app.host", "http://v.juhe.cn"))
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        // The property is read on every subscription, so setting it changes the
                        // host for the next request.
                        APIService service=retrofit.create(APIService.class);
                        // All four strings are forwarded in this order, and their request encoding
                        // is defined in APIService.
                        Call<ExpressInfoBean> call=service.getExpressInfoInfo(com,no,dtype,key);
                        // This does not block, and one of the callbacks runs once Retrofit is
                        // done.
                        call.enqueue(new Callback<ExpressInfoBean>() {
                            @Override
                            public void onResponse(Call<ExpressInfoBean> call, Response<ExpressInfoBean> response) {
                                ExpressInfoBean bean = response.body();
                                // The status is not checked here, and the converted body is
                                // emitted directly.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<ExpressInfoBean> call, Throwable t) {
                                // Failures without any reply are logged at debug level and passed
                                // on unchanged.
                                Log.d("ExpressInfoDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
