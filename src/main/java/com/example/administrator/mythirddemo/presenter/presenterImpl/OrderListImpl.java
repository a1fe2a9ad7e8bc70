/*
 * Loads a user's order list and passes the result to the view. The constructor stores the view and
 * creates its own model. loadOrderListInfo subscribes to the model's observable after the RxUtil
 * scheduler transformer and reports each bean through addOrderListInfo.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.OrderListDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;
import com.example.administrator.mythirddemo.app.model.contract.OrderListData;
import com.example.administrator.mythirddemo.presenter.presenter.OrderList;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.OrderListView;

import rx.Subscriber;

public class OrderListImpl implements OrderList {

    private OrderListView orderListView;
    private OrderListData orderListData;

    public OrderListImpl(OrderListView orderListView){
        this.orderListView = orderListView;
        this.orderListData = new OrderListDataImpl();
    }
    @Override
    public void loadOrderListInfo(String uid) {
        // If the model emits more than once, each bean is forwarded to the view as it arrives.
        orderListData.loadOrderListInfo(uid).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<OrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged under the tag DataSwt and shown by the view.
                        Log.e("DataSwt",""+e);
                        // The view receives null as the failure argument, so its failure handler
                        // has to cope with a null message.
                        orderListView.showOrderListFailure(null);
                    }

                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        orderListView.addOrderListInfo(orderListBean);
                    }
                });
    }
}
