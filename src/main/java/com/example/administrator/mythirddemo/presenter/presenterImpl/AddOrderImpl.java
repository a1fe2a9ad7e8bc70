/*
 * Places an order through the data layer and hands the reply to a view. The constructor stores the
 * view and creates an AddOrderDataImpl. loadAddOrderInfo sends five strings, covering user, order,
 * commodity, quantity and delivery address, through RxUtil's transformer and subscribes.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.AddOrderDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.AddOrderBean;
import com.example.administrator.mythirddemo.app.model.contract.AddOrderData;
import com.example.administrator.mythirddemo.presenter.presenter.AddOrder;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.AddOrderView;

import rx.Subscriber;

public class AddOrderImpl implements AddOrder {
    private AddOrderView addOrderView;
    private AddOrderData addOrderData;
    public AddOrderImpl(AddOrderView addOrderView) {
        this.addOrderView = addOrderView;
        this.addOrderData = new AddOrderDataImpl();
    }


    @Override
    public void loadAddOrderInfo(String uid, String sqorder_id, String sqcommodity_id, String sqcommodity_num, String deliveryaddress_id) {
        // The quantity is passed as a String, just like the ids, and this class does no parsing or
        // checks on it. Only onNext reaches the view.
        addOrderData.loadAddOrderInfo(uid, sqorder_id, sqcommodity_id, sqcommodity_num, deliveryaddress_id).compose(RxUtil.<AddOrderBean>rxSchedulerHelper())
                .subscribe(new Subscriber<AddOrderBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(AddOrderBean addOrderBean) {
                        // The order bean goes to the view's addAddAdressInfo method, which is
                        // named as it stands in AddOrderView.
                        addOrderView.addAddAdressInfo(addOrderBean);
                    }
                });
    }
}
