/*
 * Searches by str, lat and lng one page at a time through APIService.getNearByInfo and returns the
 * ShopBean as an RxJava 1 Observable. Each subscription builds a Retrofit client on
 * Common.getHostName() with Gson and enqueues the call. The body is forwarded to onNext, or the
 * failure to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.NearByData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//订单搜索model接口实现类
public class NearByDataImpl implements NearByData {
    /**
     * Arguments are final so the OnSubscribe can use them at subscribe time; changing currentPage
     * needs a new call to this method.
     */
    @Override
    public Observable<ShopBean> loadNearByInfo(final String str, final String lat, final String lng, final int showCount, final int currentPage) {
        return Observable.create(new Observable.OnSubscribe<ShopBean>() {
            @Override
            public void call(final Subscriber<? super ShopBean> subscriber) {if(!subscriber.isUnsubscribed()){
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Common.getHostName())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                APIService apiService = retrofit.create(APIService.class);
                // Arguments are forwarded unchanged in the order str, lat, lng, showCount,
                // currentPage.
                Call<ShopBean> repos = apiService.getNearByInfo(str,lat,lng,showCount,currentPage);

                repos.enqueue(new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                        // A non-successful HTTP status gives a null body, which is still passed to
                        // onNext.
                        ShopBean body = response.body();
                        subscriber.onNext(body);
                    }

                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        // A failure is logged and passed on to the subscriber.
                        Log.d("NearByDataImpl", t+"------>onCreate");
                        subscriber.onError(t);
                    }
                });
            }

            }
        });
    }
}
