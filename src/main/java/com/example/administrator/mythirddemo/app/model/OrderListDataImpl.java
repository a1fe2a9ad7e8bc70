/*
 * Fetches the order list for one trade number and emits it as an OrderListBean through an RxJava
 * Observable. Nothing is requested until subscription. Then a new Retrofit client is built and the
 * call runs in the background, and the parsed bean or the failure is delivered to the subscriber.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;
import com.example.administrator.mythirddemo.app.model.contract.OrderListData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//店铺订单列表model接口实现类
public class OrderListDataImpl implements OrderListData {

    @Override
    public Observable<OrderListBean> loadOrderListInfo(final String trade_no) {
        return Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(final Subscriber<? super OrderListBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // Only the Gson converter is added, because the reply is turned into an
                    // OrderListBean by matching JSON keys to the bean's field names.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    Call<OrderListBean> repos = apiService.getOrderListInfo(trade_no);

                    repos.enqueue(new Callback<OrderListBean>() {
                        @Override
                        public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                            OrderListBean body = response.body();
                            subscriber.onNext(body);
                        }

                        // Network failures and failures to convert the body arrive here. They are
                        // logged at debug level and passed on as the stream's error.
                        @Override
                        public void onFailure(Call<OrderListBean> call, Throwable t) {
                            Log.d("OrderListDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
