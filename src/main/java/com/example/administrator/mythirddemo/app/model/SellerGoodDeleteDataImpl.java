/*
 * Exposes the APIService getSellerGoodDeleteInfo request, called with sqpicture and
 * sqcommodity_id, as an RxJava Observable of SellerGoodDeleteBean. Each subscription creates a
 * Retrofit client with Gson conversion on Common.getHostName() and enqueues one call. The callback
 * emits the decoded body with onNext or forwards the Throwable with onError. Unlike its sibling
 * classes, it writes nothing to the log on failure.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.SellerGoodDeleteBean;
import com.example.administrator.mythirddemo.app.model.contract.SellerGoodDeleteData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class SellerGoodDeleteDataImpl implements SellerGoodDeleteData {
    @Override
    public Observable<SellerGoodDeleteBean> loadSellerGoodDeleteInfo(final String sqpicture, final String sqcommodity_id) {
        return Observable.create(new Observable.OnSubscribe<SellerGoodDeleteBean>() {
            @Override
            public void call(final Subscriber<? super SellerGoodDeleteBean> subscriber) {
                // No request is built for a subscriber that has already unsubscribed.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // Both arguments are Strings, so a swapped order compiles silently.
                Call<SellerGoodDeleteBean> call = api.getSellerGoodDeleteInfo(sqpicture,sqcommodity_id);
                // enqueue is asynchronous; on Android the callback runs on the main thread.
                call.enqueue(new Callback<SellerGoodDeleteBean>() {
                    @Override
                    public void onResponse(Call<SellerGoodDeleteBean> call,  Response<SellerGoodDeleteBean> response) {
                        // An HTTP error reply gives a null body, which is emitted as is.
                        SellerGoodDeleteBean sellerGoodDeleteBean = response.body();
                        subscriber.onNext(sellerGoodDeleteBean);
                    }

                    @Override
                    public void onFailure(Call<SellerGoodDeleteBean> call, Throwable t) {
                        // The error reaches the subscriber without logging; its handler is the
                        // only place this failure shows up.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
