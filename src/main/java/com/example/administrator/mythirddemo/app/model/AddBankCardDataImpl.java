/*
 * Submits bankcardid, sqinformatio_id, con1 and con2 to the server and returns the result as an
 * RxJava 1 Observable. Each subscription builds its own Retrofit client on Common.getHostName()
 * with a Gson converter, enqueues the request, and maps Retrofit's two callbacks onto onNext and
 * onError. The parameters are final so the anonymous classes can capture them.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.AddBankCardBean;
import com.example.administrator.mythirddemo.app.model.contract.AddBankCardData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class AddBankCardDataImpl implements AddBankCardData {
    @Override
    public Observable<AddBankCardBean> loadAddBankCardInfo(final String bankcardid,final String sqinformatio_id,final String con1,final String con2) {
        // Observable.create yields a cold stream, so every subscription sends the card data again;
        // a second subscribe repeats the submission.
        return Observable.create(new Observable.OnSubscribe<AddBankCardBean>() {
            @Override
            public void call(final Subscriber<? super AddBankCardBean> subscriber) {
                // Checked only at subscribe time; unsubscribing after the call is enqueued does
                // not cancel it.
                if(!subscriber.isUnsubscribed()){
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    APIService apiService = retrofit.create(APIService.class);
                    Call<AddBankCardBean> calls = apiService.getAddBankCardInfo(bankcardid,sqinformatio_id,con1,con2);
                    calls.enqueue(new Callback<AddBankCardBean>() {
                        @Override
                        public void onResponse(Call<AddBankCardBean> call, Response<AddBankCardBean> response) {
                            // A non-2xx response is reported through onError.
                            // The stream is never completed.
                            if (!response.isSuccessful()) {
                                // The HTTP code goes into the message; for example, a 404 reply
                                // produces "HTTP 404".
                                subscriber.onError(new RuntimeException("HTTP " + response.code()));
                                return;
                            }
                            // Reached only for 2xx replies, but body() can still be null here, for
                            // example on a 204 or 205 reply, and that null goes to onNext.
                            AddBankCardBean repos = response.body();
                            subscriber.onNext(repos);
                        }

                        @Override
                        public void onFailure(Call<AddBankCardBean> call, Throwable t) {
                            // A network or parse failure is logged and passed to the subscriber
                            // through onError.
                            Log.d("AddBankCardDataImpl",t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }
}
