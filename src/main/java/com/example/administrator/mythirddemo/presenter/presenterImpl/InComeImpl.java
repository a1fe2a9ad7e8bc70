/*
 * Presenter that loads an InComeBean for one informatio_id and passes it to the InComeView, which
 * receives results through its addAddAdressInfo method.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.InComeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.InComeBean;
import com.example.administrator.mythirddemo.app.model.contract.InComeData;
import com.example.administrator.mythirddemo.presenter.presenter.InCome;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.InComeView;

import rx.Subscriber;

public class InComeImpl implements InCome {

    private InComeView inComeView;
    private InComeData inComeData;

    public InComeImpl(InComeView inComeView) {
        this.inComeView = inComeView;

        this.inComeData = new InComeDataImpl();
    }

    @Override
    public void loadInComeInfo(String informatio_id) {
        // The id goes to InComeDataImpl unchanged. Only onNext reaches the view, so the view
        // learns of neither completion nor failure.
        inComeData.loadInComeInfo(informatio_id).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<InComeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(InComeBean inComeBean) {
                // The view method name is used as the InComeView contract declares it, and the
                // bean is passed on unmodified.
                inComeView.addAddAdressInfo(inComeBean);
            }
        });
    }
}
