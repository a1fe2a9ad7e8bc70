/*
 * Loads a seller's shop for a user id and passes it to the view. The constructor builds its model
 * from SerllerShopDataImpl. loadSellerShopInfo applies the RxUtil scheduler transformer and
 * forwards each SellerShopBean to addSellerShopInfo. Errors are logged under DataSwt.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.SerllerShopDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.app.model.contract.SellerShopData;
import com.example.administrator.mythirddemo.presenter.presenter.SellerShop;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.SellerShopView;

import rx.Subscriber;

public class SellerShopImpl implements SellerShop {
    /**
     * This is the target for results, and it is set once in the constructor.
     */
    private SellerShopView sellerShopView;
    private SellerShopData sellerShopData;

    public SellerShopImpl(SellerShopView sellerShopView){
        this.sellerShopView = sellerShopView;
        this.sellerShopData = new SerllerShopDataImpl();
    }
    @Override
    public void loadSellerShopInfo(String uid) {
        sellerShopData.loadSellerShopInfo(uid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<SellerShopBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the log records a failure. The view gets no call, so it keeps
                        // whatever it showed before.
                        Log.e("DataSwt",""+e);
                    }

                    @Override
                    public void onNext(SellerShopBean sellerShopBean) {
                        sellerShopView.addSellerShopInfo(sellerShopBean);
                    }
                });
    }
}
