/*
 * Submits an order id, a waybill value and an express code through Retrofit and returns the
 * server's WriteExpressCodeBean as an RxJava Observable. Each subscription builds a Gson-backed
 * Retrofit client on Common.getHostName(), creates the APIService call and enqueues it. The
 * callback then passes the bean to onNext or the Throwable to onError.
 */
package com.example.administrator.mythirddemo.app.model;

import com.example.administrator.mythirddemo.app.model.api.APIService;
import com.example.administrator.mythirddemo.app.model.bean.WriteExpressCodeBean;
import com.example.administrator.mythirddemo.app.model.contract.WriteExpressCodeData;
import com.example.administrator.mythirddemo.component.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class WriteExpressCodeDataImpl implements WriteExpressCodeData {

    /**
     * The request is not sent here; only subscribing to the returned Observable sends it, and
     * subscribing twice sends it twice.
     */
    @Override
    public Observable<WriteExpressCodeBean> loadWriteExpressCodeInfo(final String sqorder_id, final String waybill, final String expresscode) {
        return Observable.create(new Observable.OnSubscribe<WriteExpressCodeBean>() {
            @Override
            public void call(final Subscriber<? super WriteExpressCodeBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Retrofit retrofit = new Retrofit
                            .
                            Builder()
                            .baseUrl(Common.getHostName())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    APIService service = retrofit.create(APIService.class);
                    // The three strings are passed on in this order as given, with nothing checked
                    // for null or empty values.
                    Call<WriteExpressCodeBean> call = service.getWriteExpressCodeInfo(sqorder_id, waybill, expresscode);
                    call.enqueue(new Callback<WriteExpressCodeBean>() {
                        @Override
                        public void onResponse(Call<WriteExpressCodeBean> call, Response<WriteExpressCodeBean> response) {
                            // A non-2xx reply gives a null body here, and the stream ends after
                            // onNext without onCompleted.
                            WriteExpressCodeBean bean = response.body();
                            subscriber.onNext(bean);
                        }

                        // Failures are passed on to the subscriber without logging.
                        @Override
                        public void onFailure(Call<WriteExpressCodeBean> call, Throwable t) {
                            subscriber.onError(t);
                        }
                    });
                }
            }
        });
    }

}
