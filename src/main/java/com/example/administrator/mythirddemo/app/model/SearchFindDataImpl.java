/*
 * Offers two independent RxJava Observables backed by APIService: getSearchFindInfo with no
 * arguments yields a List of SearchFindBean, and getSearchMarketInfo for a sopmeinformation_id
 * yields a List of MarketBean. Both follow the same path. Subscribing builds a fresh Retrofit
 * client on Common.getHostName() with Gson conversion and enqueues the call. The response body is
 * forwarded through onNext and failures through onError. The two methods share no state, and
 * neither depends on the other having run.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;
import com.example.administrator.mythirddemo.app.model.contract.SearchFindData;
import com.example.administrator.mythirddemo.component.Common;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class SearchFindDataImpl implements SearchFindData {
    /**
     * Cold: each subscription sends its own request.
     */
    @Override
    public Observable<List<SearchFindBean>> loadSearchFindInfo() {
        return Observable.create(new Observable.OnSubscribe<List<SearchFindBean>>() {
            @Override
            public void call(final Subscriber<? super List<SearchFindBean>> subscriber) {
                // Subscribers that already unsubscribed cause no network call.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                Call<List<SearchFindBean>> call = api.getSearchFindInfo();
                // enqueue returns immediately; on Android the callback runs on the main thread.
                call.enqueue(new Callback<List<SearchFindBean>>() {
                    @Override
                    public void onResponse(Call<List<SearchFindBean>> call,  Response<List<SearchFindBean>> response) {
                        // Gson decodes a JSON array into this list; body() is null on an HTTP
                        // error status, and that null is emitted.
                        List<SearchFindBean> searchFindBean = response.body();
                        subscriber.onNext(searchFindBean);
                    }

                    @Override
                    public void onFailure(Call<List<SearchFindBean>> call, Throwable t) {
                        Log.d("SearchFindDataImpl",t+"------>onCreate");
                        // Covers I/O errors and responses Gson cannot turn into a list.
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Works like loadSearchFindInfo but takes sopmeinformation_id and emits a List of MarketBean.
     */
    @Override
    public Observable<List<MarketBean>> loadSearchMarketInfo(final String sopmeinformation_id) {
        return Observable.create(new Observable.OnSubscribe<List<MarketBean>>() {
            @Override
            public void call(final Subscriber<? super List<MarketBean>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // A separate client is built here too; nothing is reused from the other method.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
// 创建 网络请求接口 的实例
                APIService api = retrofit.create(APIService.class);
                // sopmeinformation_id is passed through unchanged.
                Call<List<MarketBean>> call = api.getSearchMarketInfo(sopmeinformation_id);
                call.enqueue(new Callback<List<MarketBean>>() {
                    @Override
                    public void onResponse(Call<List<MarketBean>> call,  Response<List<MarketBean>> response) {
                        // The list may be null when the server replies with an error status.
                        List<MarketBean> searchFindBean = response.body();
                        subscriber.onNext(searchFindBean);
                    }

                    @Override
                    public void onFailure(Call<List<MarketBean>> call, Throwable t) {
                        // Logs under the same tag as loadSearchFindInfo, so the message text alone
                        // does not tell the two apart.
                        Log.d("SearchFindDataImpl",t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }
        });
    }
}
