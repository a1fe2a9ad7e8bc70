/*
 * Submits an exchange request built from a user id, an exchange id and a phone number, then
 * reports the outcome to the view. The constructor creates the model. loadPayExchangeInfo passes
 * the three strings unchanged to the model and applies the RxUtil scheduler transformer. It then
 * maps onNext to addPayExchangeInfo and onError to showPayExchangeFailure.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.PayExchangeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.PayExchangeBean;
import com.example.administrator.mythirddemo.app.model.contract.PayExchangeData;
import com.example.administrator.mythirddemo.presenter.presenter.PayExchange;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.PayExchangeView;

import rx.Subscriber;

public class PayExchangeImpl implements PayExchange {
    private PayExchangeView payExchangeView;
    private PayExchangeData payExchangeData;

    public PayExchangeImpl(PayExchangeView payExchangeView){
        this.payExchangeView = payExchangeView;
        this.payExchangeData = new PayExchangeDataImpl();
    }
    @Override
    public void loadPayExchangeInfo(String uid , String exchange_id, String phonenum) {
        payExchangeData.loadPayExchangeInfo(uid,exchange_id,phonenum).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<PayExchangeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No error is logged here, and the message passed is null, so the view has
                        // only the fact of failure to show.
                        payExchangeView.showPayExchangeFailure(null);
                    }

                    @Override
                    public void onNext(PayExchangeBean payExchangeBean) {
                        payExchangeView.addPayExchangeInfo(payExchangeBean);
                    }
                });
    }
}
