/*
 * Sends a uid and a labels string to the server through Retrofit and reports the reply as an
 * RxJava Observable of UserSureLablesBean. Subscribing builds a Gson-backed Retrofit client on
 * Common.getHostName(), gets the call from APIService and enqueues it. The callback hands the
 * decoded bean to onNext or the Throwable to onError. Failures are not logged here.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.UserSureLablesBean;
import com.example.administrator.mythirddemo.app.model.contract.UserSureLablesData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class UserSureLablesDataImpl implements UserSureLablesData {

    @Override
    public Observable<UserSureLablesBean> loadUserSureLablesInfo(final String uid, final String labels) {
        return Observable.create(new Observable.OnSubscribe<UserSureLablesBean>() {
            @Override
            public void call(final Subscriber<? super UserSureLablesBean> subscriber) {
                // Unsubscription is honoured only before the request starts.
                if (!subscriber.isUnsubscribed()) {
                    // Built per subscription, so every subscribe sends its own request.
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    // labels is passed on as one string, exactly as the caller gave it.
                    Call<UserSureLablesBean> call = service.getUserSureLablesInfo(uid, labels);
                    call.enqueue(new Callback<UserSureLablesBean>() {
                        @Override
                        public void onResponse(Call<UserSureLablesBean> call, Response<UserSureLablesBean> response) {
                            UserSureLablesBean bean = response.body();
                            // The item may be null when the status is not 2xx; no onCompleted
                            // follows it.
                            subscriber.onNext(bean);
                        }

                        // A failed call is reported to the subscriber through onError.
                        @Override
                        public void onFailure(Call<UserSureLablesBean> call, Throwable t) {
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
