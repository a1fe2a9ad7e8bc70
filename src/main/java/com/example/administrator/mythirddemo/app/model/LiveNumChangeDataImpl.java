/*
 * Sends an update of a live room's count to the server through two RxJava 1 Observables.
 * loadLiveNumChangeInfo sends sqinformatio_id and state. loadLiveNumChangeSellerInfo adds a role
 * and calls a separate APIService endpoint, yet both answer with a LiveNumChangeBean. Each
 * subscription builds a Retrofit client on Common.getHostName() with Gson, enqueues the call and
 * passes the body to onNext or the failure to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.LiveNumChangeBean;
import com.example.administrator.mythirddemo.app.model.contract.LiveNumChangeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//更新直播间人数model接口实现类
public class LiveNumChangeDataImpl implements LiveNumChangeData {
    /**
     * state is passed through as a string, and this class does not check its value, so whatever
     * the caller gives reaches the request.
     */
    @Override
    public Observable<LiveNumChangeBean> loadLiveNumChangeInfo(final String sqinformatio_id,final String state) {
        return Observable.create(new Observable.OnSubscribe<LiveNumChangeBean>() {
            @Override
            public void call(final Subscriber<? super LiveNumChangeBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                // Each subscribe sends this update again, so subscribing twice to one returned
                // Observable reports the change twice.
                Call<LiveNumChangeBean> repos = apiService.getLiveNumChangeInfo(sqinformatio_id,state);
                repos.enqueue(new Callback<LiveNumChangeBean>() {
                    @Override
                    public void onResponse(Call<LiveNumChangeBean> call, Response<LiveNumChangeBean> response) {
                        // body is null for an error status and is still emitted.
                        LiveNumChangeBean body = response.body();
                        subscriber.onNext(body);
                    }

                    @Override
                    public void onFailure(Call<LiveNumChangeBean> call, Throwable t) {
                        // A failure is logged and passed to the subscriber as an error.
                        Log.d("LiveNumChangeDataImpl", t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }

            }
        });
    }

    /**
     * Same flow as loadLiveNumChangeInfo, with role as an extra argument to
     * getLiveNumChangeSellerInfo.
     */
    @Override
    public Observable<LiveNumChangeBean> loadLiveNumChangeSellerInfo(final String sqinformatio_id, final String state,final String role) {
        return Observable.create(new Observable.OnSubscribe<LiveNumChangeBean>() {
            @Override
            public void call(final Subscriber<? super LiveNumChangeBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                // Arguments reach the endpoint in the order sqinformatio_id, state, role.
                Call<LiveNumChangeBean> repos = apiService.getLiveNumChangeSellerInfo(sqinformatio_id, state, role);
                repos.enqueue(new Callback<LiveNumChangeBean>() {
                    @Override
                    public void onResponse(Call<LiveNumChangeBean> call, Response<LiveNumChangeBean> response) {
                        LiveNumChangeBean body = response.body();
                        // A null body from a non-2xx reply is emitted as is, and no onCompleted
                        // follows.
                        subscriber.onNext(body);
                    }

                    @Override
                    public void onFailure(Call<LiveNumChangeBean> call, Throwable t) {
                        // Both methods log failures under the same tag, so the log line alone does
                        // not tell which request failed.
                        Log.d("LiveNumChangeDataImpl", t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }
            }
        });
    }
}
