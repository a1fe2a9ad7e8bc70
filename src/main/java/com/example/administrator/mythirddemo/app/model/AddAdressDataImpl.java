/*
 * Sends a new delivery address for a uid (consignee, consigneephone, deliveryaddress) to the
 * server and exposes the reply as an RxJava 1 Observable. The parameters are final so the
 * anonymous classes can capture them, and they go to getAddAdressInfo unchanged and in the given
 * order.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.AddAdressBean;
import com.example.administrator.mythirddemo.app.model.contract.AddAdressData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class AddAdressDataImpl implements AddAdressData {
    @Override
    public Observable<AddAdressBean> loadAddAdressInfo(final String uid,final String consignee,final String consigneephone,final String deliveryaddress) {
        // Cold stream: every subscription repeats the whole write request, so subscribing twice
        // submits the address twice.
        return Observable.create(new Observable.OnSubscribe<AddAdressBean>() {
            @Override
            public void call(final Subscriber<? super AddAdressBean> subscriber) {

                // Checked only at subscribe time; an unsubscribe after this point does not cancel
                // the call.
                if(!subscriber.isUnsubscribed()){
                    // A new Retrofit and APIService are built on each subscribe, reading
                    // Common.getHostName() at that moment.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<AddAdressBean> calls = apiService.getAddAdressInfo(uid,consignee,consigneephone,deliveryaddress);
                    calls.enqueue(new Callback<AddAdressBean>() {
                        @Override
                        public void onResponse(Call<AddAdressBean> call, Response<AddAdressBean> response) {

                            // No status check: a non-2xx reply has a null body, which onNext
                            // receives as null. No onCompleted follows.
                            AddAdressBean repos = response.body();
                            subscriber.onNext(repos);
                        }

                        @Override
                        public void onFailure(Call<AddAdressBean> call, Throwable t) {
                            // Failures are logged and passed to the caller through onError.
                            Log.d("AddAdressDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
