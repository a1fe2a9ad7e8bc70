/*
 * Backs two seller actions, placing an order for a product and deleting a product, each as an
 * RxJava Observable that emits the server's raw text reply. Both methods follow the same steps. On
 * subscription they build a Retrofit client against the common host, read their arguments from a
 * map by key, and enqueue one asynchronous request whose reply or failure goes to the subscriber.
 * The two methods share no state, so they can be called in any order.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.contract.SellerShopPayData;
import com.example.administrator.mythirddemo.component.Common;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;

//商户商品下单、删除商品model接口实现类
public class SellerShopPayDataImpl implements SellerShopPayData {

    @Override
    public Observable<String> loadSellerShopPayInfo(final Map<String, String> params) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // The scalars converter is placed first so the String reply stays plain text;
                    // Gson, which accepts any type, is only a fallback.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    // Reads the keys uid, sqcommodity_id, payment and sqcommodity_num; a missing
                    // key is sent on as null.
                    Call<String> repos = apiService.getSellerShopPayInfo(params.get("uid"), params.get("sqcommodity_id"), params.get("payment"), params.get("sqcommodity_num"));

                    repos.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            String body = response.body();
                            subscriber.onNext(body);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.d("SellerShopPayDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

    /**
     * Subscribing sends the sqpicture and sqcommodity_id values from the map to the delete
     * endpoint and emits its text reply, or the failure as an error.
     */
    @Override
    public Observable<String> loadDeleteSellerProductInfo(final Map<String, String> params) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<String> repos = apiService.getDeleteSellerProductInfo(params.get("sqpicture"), params.get("sqcommodity_id"));

                    repos.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            String body = response.body();
                            subscriber.onNext(body);
                        }

                        // Logs under the same tag as the order call, so failures from both methods
                        // show up together in the log.
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.d("SellerShopPayDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
