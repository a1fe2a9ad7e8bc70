/*
 * Sends and reads live-room messages through two RxJava 1 Observables. loadEditLiveMessageInfo
 * passes uid, sqinformatio_id and messagecontent to APIService.getEditLiveMessageInfo.
 * loadGetLiveMessageInfo fetches the GetLiveMessageBean for one sqinformatio_id. Both take the
 * same path on subscribe: a fresh Retrofit client on Common.getHostName() with Gson, an enqueued
 * call, then the body to onNext or the error to onError. The two methods share no state, so they
 * can be called in any order.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.EditLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.contract.LiveMessageData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//编辑与获取直播消息model接口实现类
public class LiveMessageDataImpl implements LiveMessageData {
    /**
     * All three arguments are final so the OnSubscribe below can use them when subscribed;
     * subscribing a second time sends the message again.
     */
    @Override
    public Observable<EditLiveMessageBean> loadEditLiveMessageInfo(final String uid,final String sqinformatio_id, final String messagecontent) {
        return Observable.create(new Observable.OnSubscribe<EditLiveMessageBean>() {
            @Override
            public void call(final Subscriber<? super EditLiveMessageBean> subscriber) {
                // A subscriber that has already unsubscribed gets nothing, and no request is made.
                if(!subscriber.isUnsubscribed())
                {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<EditLiveMessageBean> repos = apiService.getEditLiveMessageInfo(uid, sqinformatio_id, messagecontent);
                    // The request runs asynchronously, and its outcome is delivered once to one of
                    // the two callbacks.
                    repos.enqueue(new Callback<EditLiveMessageBean>() {
                        @Override
                        public void onResponse(Call<EditLiveMessageBean> call, Response<EditLiveMessageBean> response) {
                            // With an error status the body is null, and it is still passed to
                            // onNext.
                            EditLiveMessageBean body = response.body();
                            subscriber.onNext(body);
                        }
                        @Override
                        public void onFailure(Call<EditLiveMessageBean> call, Throwable t) {
                            // A failure is passed to the subscriber.
                            Log.d("LiveMessageDataImpl", t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads messages for the given sqinformatio_id; nothing is sent until subscription, and every
     * subscription fetches again.
     */
    @Override
    public Observable<GetLiveMessageBean> loadGetLiveMessageInfo(final String sqinformatio_id) {
        return Observable.create(new Observable.OnSubscribe<GetLiveMessageBean>() {

            @Override
            public void call(final Subscriber<? super GetLiveMessageBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                Call<GetLiveMessageBean> repos = apiService.getGetLiveMessageInfo(sqinformatio_id);
                repos.enqueue(new Callback<GetLiveMessageBean>() {
                    @Override
                    public void onResponse(Call<GetLiveMessageBean> call, Response<GetLiveMessageBean> response) {
                        // Null for a non-successful HTTP status, and forwarded unchanged.
                        GetLiveMessageBean body = response.body();
                        subscriber.onNext(body);
                    }
                    @Override
                    public void onFailure(Call<GetLiveMessageBean> call, Throwable t) {
                        // Failures from this method are logged under the tag CityDataImpl.
                        Log.d("CityDataImpl", t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }
            }
        });
    }

}
