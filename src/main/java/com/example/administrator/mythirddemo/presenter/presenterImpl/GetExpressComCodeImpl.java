/*
 * Presenter that resolves an express company name to a code. It sends express_name to
 * GetExpressComCodeDataImpl and hands each GetExpressComCodeBean the stream emits to the view. The
 * view is held for the presenter's whole lifetime, and the data source is created in the
 * constructor.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.GetExpressComCodeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;
import com.example.administrator.mythirddemo.app.model.contract.GetExpressComCodeData;
import com.example.administrator.mythirddemo.presenter.presenter.GetExpressComCode;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.GetExpressComCodeView;

import rx.Subscriber;

public class GetExpressComCodeImpl implements GetExpressComCode{

    private GetExpressComCodeView getExpressComCodeView;
private GetExpressComCodeData getExpressComCodeData;
    public GetExpressComCodeImpl(GetExpressComCodeView getExpressComCodeView) {
        this.getExpressComCodeView = getExpressComCodeView;
        this. getExpressComCodeData= new GetExpressComCodeDataImpl();
    }

    @Override
    public void loadGetExpressComCodeInfo(String express_name) {

        // Each call starts an independent subscription. Calling twice can therefore produce two
        // view callbacks if both requests emit, because the first one is not cancelled.
        getExpressComCodeData.loadGetExpressComCodeInfo(express_name).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<GetExpressComCodeBean>() {
            @Override
            public void onCompleted() {

            }

            // Errors end the stream without any view callback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetExpressComCodeBean getExpressComCodeBean) {
                getExpressComCodeView.addGetExpressComCodeInfo(getExpressComCodeBean);
            }
        });
    }
}
