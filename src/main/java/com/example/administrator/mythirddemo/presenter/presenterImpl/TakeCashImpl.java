/*
 * Presenter that asks the TakeCashData model for a TakeCashBean by user id and takecashways_id and
 * passes each result to the TakeCashView it was built with. The model is created inside the
 * constructor rather than passed in. Every call to loadTakeCashInfo subscribes anew.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.TakeCashDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.TakeCashBean;
import com.example.administrator.mythirddemo.app.model.contract.TakeCashData;
import com.example.administrator.mythirddemo.presenter.presenter.TakeCash;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.TakeCashView;

import rx.Subscriber;

public class TakeCashImpl implements TakeCash {
    /**
     * Target for every emitted TakeCashBean; assigned only in the constructor.
     */
    private TakeCashView takeCashView;
    private TakeCashData takeCashData;

    public TakeCashImpl(TakeCashView takeCashView) {
        this.takeCashView = takeCashView;
        takeCashData = new TakeCashDataImpl();
    }

    @Override
    public void loadTakeCashInfo(String uid, String takecashways_id) {
        // The model's Observable is composed with RxUtil.rxSchedulerHelper before the anonymous
        // Subscriber is attached.
        takeCashData.loadTakeCashInfo(uid,takecashways_id)
                .compose(RxUtil.<TakeCashBean>rxSchedulerHelper())
                .subscribe(new Subscriber<TakeCashBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TakeCashBean takeCashBean) {
                        // Each bean goes straight to the view; this presenter keeps no copy of it.
                        takeCashView.addTakeCashInfo(takeCashBean);
                    }
                });
    }
}
