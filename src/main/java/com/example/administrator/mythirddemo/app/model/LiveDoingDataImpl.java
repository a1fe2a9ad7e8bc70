/*
 * Asks the server for the live room's status through APIService.getLiveDoingInfo and exposes the
 * answer as an RxJava 1 Observable that sends one request per subscription. The request takes no
 * arguments. The Retrofit client is rebuilt each time on Common.getHostName() with Gson, and the
 * result goes to onNext or the failure to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;
import com.example.administrator.mythirddemo.app.model.contract.LiveDoingData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//检查直播间是否正在直播model接口实现类
public class LiveDoingDataImpl implements LiveDoingData {
    @Override
    public Observable<LiveDoingBean> loadLiveDoingInfo() {
        return Observable.create(new Observable.OnSubscribe<LiveDoingBean>() {
            @Override
            public void call(final Subscriber<? super LiveDoingBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                Call<LiveDoingBean> repos = apiService.getLiveDoingInfo();
                // The callback fires once, asynchronously, with either a response or a failure,
                // never both.
                repos.enqueue(new Callback<LiveDoingBean>() {
                    @Override
                    public void onResponse(Call<LiveDoingBean> call, Response<LiveDoingBean> response) {
                        // A non-successful HTTP status leaves body null, and it is still
                        // forwarded; no onCompleted is sent after it.
                        LiveDoingBean body = response.body();
                        subscriber.onNext(body);
                    }

                    @Override
                    public void onFailure(Call<LiveDoingBean> call, Throwable t) {
                        // On failure the error is logged and passed on to the subscriber.
                        Log.d("LiveDoingDataImpl", t + "------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }

            }
        });
    }
}
