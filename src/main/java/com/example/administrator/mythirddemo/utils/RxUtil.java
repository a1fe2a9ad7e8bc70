/*
 * Provides a reusable Observable.Transformer meant to be applied with compose(), so any chain gets
 * the same scheduler setup in one call.
 */
package com.example.administrator.mythirddemo.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程订阅，在主线程接收
 */
public class RxUtil {

    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work onto the io pool. observeOn then delivers
                // onNext, onError and onCompleted on the main thread, where views may be touched.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
