/*
 * Presenter that loads the shops tied to a user's labels. It sends a user number and city to
 * GetUserLablesShopDataImpl and forwards each GetUserLablesShopBean to the GetUserLablesShopView.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.GetUserLablesShopDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.GetUserLablesShopBean;
import com.example.administrator.mythirddemo.app.model.contract.GetUserLablesShopData;
import com.example.administrator.mythirddemo.presenter.presenter.GetUserLablesShop;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.GetUserLablesShopView;

import rx.Subscriber;

public class GetUserLablesShopImpl implements GetUserLablesShop {
    private GetUserLablesShopView getUserLablesShopView;
    private GetUserLablesShopData getUserLablesShopData;

    public GetUserLablesShopImpl(GetUserLablesShopView getUserLablesShopView) {
        this.getUserLablesShopView = getUserLablesShopView;
        this.getUserLablesShopData=new GetUserLablesShopDataImpl();
    }

    @Override
    public void loadGetUserLablesShopInfo(String userNo, String city_line1) {
        // userNo and city_line1 are forwarded in that order, matching the data-layer signature.
        // The stream is composed with RxUtil's scheduler transformer, and results reach the view
        // through addGetUserLablesShopInfo once per emitted bean.
        getUserLablesShopData.loadGetUserLablesShopInfo(userNo,city_line1).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<GetUserLablesShopBean>() {
            @Override
            public void onCompleted() {

            }

            // A failure calls nothing on the view, so it keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetUserLablesShopBean getUserLablesShopBean) {
                getUserLablesShopView.addGetUserLablesShopInfo(getUserLablesShopBean);
            }
        });
    }
}
