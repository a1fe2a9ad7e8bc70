/*
 * Searches for companies by str, lat and lng, one page at a time, through
 * APIService.getNearByCompanyInfo wrapped in an RxJava 1 Observable. Subscribing builds a Retrofit
 * client on Common.getHostName() with Gson and enqueues the call. The body goes to onNext, or the
 * failure to onError. Every subscription sends a new request.
 */
package com.example.administrator.mythirddemo.app.model;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.app.model.contract.NearByCompanyData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

//公司搜索model接口实现类
public class NearByCompanyDataImpl implements NearByCompanyData {
    /**
     * showCount and currentPage are ints passed through unchanged; this method does no paging
     * itself, so another page means calling it again with a different currentPage.
     */
    @Override
    public Observable<NearByCompanyBean> loadNearByCompanyInfo(final String str,final String lat,final String lng,final int showCount,final int currentPage) {
        return Observable.create(new Observable.OnSubscribe<NearByCompanyBean>() {
            @Override
            public void call(final Subscriber<? super NearByCompanyBean> subscriber) {
                // Nothing is built or sent for a subscriber that has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService apiService = retrofit.create(APIService.class);
                    // All five arguments go to the endpoint in the order received: str, lat, lng,
                    // showCount, currentPage.
                    Call<NearByCompanyBean> repos = apiService.getNearByCompanyInfo(str,lat,lng,showCount,currentPage);

                    repos.enqueue(new Callback<NearByCompanyBean>() {
                        @Override
                        public void onResponse(Call<NearByCompanyBean> call, Response<NearByCompanyBean> response) {
                            // For an error status the body is null and is still emitted; no
                            // onCompleted follows.
                            NearByCompanyBean body = response.body();
                            subscriber.onNext(body);
                        }

                        @Override
                        public void onFailure(Call<NearByCompanyBean> call, Throwable t) {
                            // Failures are logged and passed on to the subscriber.
                            Log.d("NearByCompanyDataImpl", t+"------>onCreate");
                            subscriber.onError(t);
                        }
                    });
                }

            }
        });
    }
}
