/*
 * Fetches order details for a user id and hands them to the view. The constructor pairs the given
 * view with a model it builds itself. loadOrderInfoInfo asks that model for an observable, routes
 * it through the RxUtil scheduler transformer and forwards each emitted bean to the view. A
 * failure is logged together with the uid, and the view is not told about it.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.OrderInfoDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.OrderInfoData;
import com.example.administrator.mythirddemo.presenter.presenter.OrderInfo;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.OrderInfoView;

import android.util.Log;

import rx.Subscriber;

public class OrderInfoImpl implements OrderInfo {
    private OrderInfoView orderInfoView;
    private OrderInfoData orderInfoData;

    public OrderInfoImpl(OrderInfoView orderInfoView){
        this.orderInfoView = orderInfoView;
        this.orderInfoData = new OrderInfoDataImpl();
    }
    @Override
    public void loadOrderInfoInfo(String uid) {
        // Each call starts a new subscription, and the returned subscription is not kept, so
        // nothing in this class cancels a request once it has started.
        orderInfoData.loadOrderInfoDataInfo(uid).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<OrderInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("OrderInfoImpl", "loadOrderInfoInfo failed for uid " + uid, e);
                    }

                    @Override
                    public void onNext(OrderInfoBean orderInfoBean) {
                        orderInfoView.addOrderInfoInfo(orderInfoBean);
                    }
                });
    }
}
