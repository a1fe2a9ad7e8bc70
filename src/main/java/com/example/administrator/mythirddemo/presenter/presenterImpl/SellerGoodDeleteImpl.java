/*
 * Deletes a seller's product, identified by a picture value and a commodity id, and reports the
 * result to a SellerShopGoodView. The constructor stores that view and builds the model.
 * loadSellerGoodDeleteInfo passes both strings to the model and applies the RxUtil scheduler
 * transformer. It then maps the returned bean or the error to the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.SellerGoodDeleteDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.SellerGoodDeleteBean;
import com.example.administrator.mythirddemo.app.model.contract.SellerGoodDeleteData;
import com.example.administrator.mythirddemo.presenter.presenter.SellerGoodDelete;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.SellerShopGoodView;

import rx.Subscriber;

public class SellerGoodDeleteImpl implements SellerGoodDelete {
    private SellerShopGoodView sellerShopView;
    private SellerGoodDeleteData sellerGoodDeleteData;

    public SellerGoodDeleteImpl(SellerShopGoodView sellerShopView){
        this.sellerShopView = sellerShopView;
        this.sellerGoodDeleteData = new SellerGoodDeleteDataImpl();
    }
    @Override
    public void loadSellerGoodDeleteInfo(String sqpicture ,String sqcommodity_id) {
        // The picture argument comes first and the commodity id second. Swapping them at the call
        // site would send the wrong values to the model.
        sellerGoodDeleteData.loadSellerGoodDeleteInfo(sqpicture,sqcommodity_id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<SellerGoodDeleteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        sellerShopView.showSellerGoodDeleteFailure(null);
                    }

                    @Override
                    public void onNext(SellerGoodDeleteBean sellerGoodDeleteBean) {
                        sellerShopView.addSellerGoodDeleteInfo(sellerGoodDeleteBean);
                    }
                });
    }
}
