/*
 * Wraps the APIService getSureFavoriteInfo request, called with uid and sqinformatio_id, in an
 * RxJava Observable of SureFavoriteBean. Each subscription builds a Retrofit client on
 * Common.getHostName() with a Gson converter and enqueues the call. The callbacks pass the decoded
 * body to onNext or the Throwable to onError. Nothing is reused between subscriptions.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.SureFavoriteBean;
import com.example.administrator.mythirddemo.app.model.contract.SureFavoriteData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class SureFavoriteDataImpl implements SureFavoriteData {
    @Override
    public Observable<SureFavoriteBean> loadSureFavoriteInfo(final String uid, final String sqinformatio_id) {
        return Observable.create(new Observable.OnSubscribe<SureFavoriteBean>() {
            @Override
            public void call(final Subscriber<? super SureFavoriteBean> subscriber) {
                // No request is made if the subscriber has already unsubscribed.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // Both arguments are Strings, so their order here must match the
                // getSureFavoriteInfo parameters.
                Call<SureFavoriteBean> call = api.getSureFavoriteInfo(uid,sqinformatio_id);
                // enqueue returns at once; the result arrives later on the main thread on Android.
                call.enqueue(new Callback<SureFavoriteBean>() {
                    @Override
                    public void onResponse(Call<SureFavoriteBean> call,  Response<SureFavoriteBean> response) {
                        SureFavoriteBean sureFavoriteBean = response.body();
                        // body() is null for HTTP error replies, and that null is emitted.
                        subscriber.onNext(sureFavoriteBean);
                    }

                    @Override
                    public void onFailure(Call<SureFavoriteBean> call, Throwable t) {
                        // Failures are logged under the tag ShopDataImpl, not this class's name.
                        Log.d("ShopDataImpl",t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
