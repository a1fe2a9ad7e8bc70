/*
 * Loads a user's order information as an RxJava Observable, with uid and sendgoodssign as the
 * request parameters. Each subscription builds its own Retrofit client on Common.getHostName()
 * with Gson conversion, creates the APIService call and enqueues it. The callback then forwards
 * the decoded UserOrdrInfoBean or the Throwable to that subscriber. Nothing is shared between
 * subscriptions.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.UserOrderInfoData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class UserOrderInfoDataImpl implements UserOrderInfoData {

    /**
     * Each subscribe sends a separate request; the Observable ends with onError on failure but
     * sends no onCompleted after onNext.
     */
    @Override
    public Observable<UserOrdrInfoBean> loadUserOrdrInfoInfo(final String uid, final String sendgoodssign) {
        return Observable.create(new Observable.OnSubscribe<UserOrdrInfoBean>() {
            @Override
            public void call(final Subscriber<? super UserOrdrInfoBean> subscriber) {
                // Only this entry check honours unsubscription; a callback arriving later still
                // reaches the subscriber.
                if (!subscriber.isUnsubscribed()) {
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    Call<UserOrdrInfoBean> call = service.getUserOrdrInfoInfo(uid, sendgoodssign);
                    call.enqueue(new Callback<UserOrdrInfoBean>() {
                        @Override
                        public void onResponse(Call<UserOrdrInfoBean> call, Response<UserOrdrInfoBean> response) {
                            // A non-2xx reply still lands here with a null body, which is passed
                            // on as the item.
                            UserOrdrInfoBean bean = response.body();
                            subscriber.onNext(bean);
                        }

                        @Override
                        public void onFailure(Call<UserOrdrInfoBean> call, Throwable t) {
                            // Failure is logged and passed to the subscriber through onError.
                            Log.d("UserOrderInfoDataImpl", t + "------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
