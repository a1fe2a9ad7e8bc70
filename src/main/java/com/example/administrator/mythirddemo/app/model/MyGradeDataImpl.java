/*
 * Requests the MyGradeBean for one id through APIService.getMyGradeInfo, wrapped in an RxJava 1
 * Observable. Subscribing builds a Retrofit client on Common.getHostName() with Gson and enqueues
 * the call. The body is passed to onNext, or the throwable to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.MyGradeBean;
import com.example.administrator.mythirddemo.app.model.contract.MyGradeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//等级升级与会员提示model接口实现类
public class MyGradeDataImpl implements MyGradeData {
    /**
     * The id is captured, and each subscription to the returned Observable sends its own request.
     */
    @Override
    public Observable<MyGradeBean> loadMyGradeInfo(final String id) {
        return Observable.create(new Observable.OnSubscribe<MyGradeBean>() {
            @Override
            public void call(final Subscriber<? super MyGradeBean> subscriber) {
                // The request is skipped entirely if the subscriber has already unsubscribed;
                // later callbacks do not recheck this.
                if (!subscriber.isUnsubscribed()) {
                    // The client is rebuilt per subscription, picking up the host
                    // Common.getHostName() returns at that moment.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<MyGradeBean> repos = apiService.getMyGradeInfo(id);
                    repos.enqueue(new Callback<MyGradeBean>() {
                        @Override
                        public void onResponse(Call<MyGradeBean> call, Response<MyGradeBean> response) {
                            // body is null when the HTTP status is not successful, and it is
                            // forwarded to onNext unchanged.
                            MyGradeBean body = response.body();
                            subscriber.onNext(body);
                        }

                        @Override
                        public void onFailure(Call<MyGradeBean> call, Throwable t) {
                            // A failure is logged and passed to the subscriber.
                            Log.d("MyGradeDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
