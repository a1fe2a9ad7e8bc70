/*
 * Sends an edit of a delivery address to getEditAddressInfo and exposes the reply as an RxJava 1
 * Observable. The four strings given are the address id, consignee, consignee phone and address
 * text. Each subscription builds its own Retrofit client for Common.getHostName with a Gson
 * converter and enqueues the call. The callback emits the parsed body when there is one and
 * otherwise reports an error that carries the HTTP status.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.EditAddressBean;
import com.example.administrator.mythirddemo.app.model.contract.EditAddressData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class EditAddressDataImpl implements EditAddressData {
    @Override
    public Observable<EditAddressBean> loadEditAddressInfo(final String deliveryaddress_id, final String consignee, final String consigneephone, final String deliveryaddress) {

        // The request is created lazily, once for each subscriber.
        return Observable.create(new Observable.OnSubscribe<EditAddressBean>() {
            @Override
            public void call(final Subscriber<? super EditAddressBean> subscriber) {
                // Already-unsubscribed subscribers cause no request.
                if (!subscriber.isUnsubscribed()){
                        Retrofit retrofit=new Retrofit.Builder()
                                .baseUrl(Common.getHostName())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        APIService service=retrofit.create(APIService.class);
                        // The four arguments are forwarded in the declared order, and APIService
                        // decides how they are encoded.
                        Call<EditAddressBean> call=service.getEditAddressInfo(deliveryaddress_id,consignee,consigneephone,deliveryaddress);
                        // The enqueued call returns at once, and exactly one callback follows when
                        // Retrofit finishes.
                        call.enqueue(new Callback<EditAddressBean>() {
                            @Override
                            public void onResponse(Call<EditAddressBean> call, Response<EditAddressBean> response) {
                                EditAddressBean bean=response.body();
                                // Success is decided by the body, not the status. Retrofit leaves
                                // the body null for non-2xx replies and for 204, so a 404 yields
                                // "HTTP 404" and a 204 yields "HTTP 204".
                                if (bean == null) {
                                    subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                    return;
                                }
                                // Only a non-null parsed bean reaches onNext.
                                subscriber.onNext(bean);
                            }

                            @Override
                            public void onFailure(Call<EditAddressBean> call, Throwable t) {
                                // Failures without a reply, such as network or conversion errors,
                                // are logged at debug level and forwarded.
                                Log.d("EditAddressDataImpl",t+"------>onCreate");
                                subscriber.onError(t);
                            }
                        });
                    }
            }
        });
    }
}
