/*
 * Asks the server for a registration code for a phone number and hands the reply to the view. The
 * constructor builds the model. loadRegCodeInfo subscribes to the model's observable after the
 * RxUtil scheduler transformer. It calls addRegCodeInfo for each bean and showRegCodeFailure on
 * error.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.RegCodeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.RegCodeBean;
import com.example.administrator.mythirddemo.app.model.contract.RegCodeData;
import com.example.administrator.mythirddemo.presenter.presenter.RegCode;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.RegCodeView;

import rx.Subscriber;

public class RegCodeImpl implements RegCode {
    private RegCodeView regCodeView;
    private RegCodeData regCodeData;
    public RegCodeImpl(RegCodeView regCodeView){
        this.regCodeView = regCodeView;
        this.regCodeData = new RegCodeDataImpl();
    }
    @Override
    public void loadRegCodeInfo(String phonenum) {
        // The phone number is passed on as given, with no format check before the request.
        regCodeData.loadRegCodeInfo(phonenum).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<RegCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged under DataSwt and shown by the view.
                        Log.e("DataSwt",""+e);
                        // The argument is null, so the view has to supply its own failure text.
                        regCodeView.showRegCodeFailure(null);
                    }

                    @Override
                    public void onNext(RegCodeBean regCodeBean) {
                        regCodeView.addRegCodeInfo(regCodeBean);
                    }
                });
    }
}
