/*
 * Fetches the InComeBean for one sqinformatio_id as an RxJava 1 Observable. On subscribe it builds
 * a Retrofit client on Common.getHostName() with Gson and enqueues APIService.getInComeInfo. The
 * body is forwarded through onNext followed by onCompleted, or the failure through onError. Each
 * subscription issues its own request.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.InComeBean;
import com.example.administrator.mythirddemo.app.model.contract.InComeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//我的收益model接口实现类
public class InComeDataImpl implements InComeData {
    @Override
    public Observable<InComeBean> loadInComeInfo(final String sqinformatio_id) {

        // Creation is lazy: the id is captured and nothing is sent until subscribe.
        return Observable.create(new Observable.OnSubscribe<InComeBean>() {
            @Override
            public void call(final Subscriber<? super InComeBean> subscriber) {
                // If the subscriber has already unsubscribed, no client is built and no request is
                // sent.
                if(!subscriber.isUnsubscribed())
                {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<InComeBean> repos = apiService.getInComeInfo(sqinformatio_id);

                    repos.enqueue(new Callback<InComeBean>() {
                        @Override
                        public void onResponse(Call<InComeBean> call, Response<InComeBean> response) {
                            InComeBean body = response.body();
                            // The body is null when the server answers with an error status, and
                            // onNext receives it as is.
                            subscriber.onNext(body);
                            // Completing after the single item tells operators such as toList or
                            // concat that the sequence has finished.
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(Call<InComeBean> call, Throwable t) {
                            // Failures are logged and passed to the subscriber.
                            Log.d("InComeDataImpl", t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });

    }
}
