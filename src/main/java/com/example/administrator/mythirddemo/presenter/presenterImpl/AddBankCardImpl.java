/*
 * Submits bank-card details and hands the resulting bean to a view. The constructor keeps the view
 * and creates its own AddBankCardDataImpl. loadAddBankCardInfo forwards four strings to that
 * source, applies the transformer from RxUtil.rxSchedulerHelper, and subscribes. Each emitted
 * AddBankCardBean then reaches the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.AddBankCardDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.AddBankCardBean;
import com.example.administrator.mythirddemo.app.model.contract.AddBankCardData;
import com.example.administrator.mythirddemo.presenter.presenter.AddBankCard;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.AddBankCardView;

import rx.Subscriber;

public class AddBankCardImpl implements AddBankCard {
    private AddBankCardView addBankCardView;
    private AddBankCardData addBankCardData;

    public AddBankCardImpl(AddBankCardView addBankCardView) {
        this.addBankCardView = addBankCardView;
        this.addBankCardData = new AddBankCardDataImpl();
    }


    @Override public void loadAddBankCardInfo(String bankcardid, String sqinformatio_id,String con1,String con2) {
        // The arguments keep the order bankcardid, sqinformatio_id, con1, con2, so callers must
        // pass them in that order. An error or completion produces no view call.
        addBankCardData.loadAddBankCardInfo(bankcardid, sqinformatio_id ,con1 ,con2).compose(RxUtil.<AddBankCardBean>rxSchedulerHelper())
                .subscribe(new Subscriber<AddBankCardBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(AddBankCardBean addBankCardBean) {
                        addBankCardView.addAddBankCardInfo(addBankCardBean);
                    }
                });

    }
}
