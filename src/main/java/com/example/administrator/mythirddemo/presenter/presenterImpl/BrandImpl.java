/*
 * Fetches brand data, which takes no arguments, and hands it to a view. The constructor stores the
 * view and creates its own BrandDataImpl. loadBrandInfo applies RxUtil's transformer to the
 * source's stream and subscribes, so each emitted BrandBean reaches the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.BrandDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.BrandBean;
import com.example.administrator.mythirddemo.app.model.contract.BrandData;
import com.example.administrator.mythirddemo.presenter.presenter.Brand;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.BrandView;

import rx.Subscriber;

public class BrandImpl implements Brand {
    private BrandView brandView;
    private BrandData brandData;

    public BrandImpl(BrandView brandView) {
        this.brandView = brandView;
        this.brandData = new BrandDataImpl();
    }


    @Override public void loadBrandInfo() {
        // Every call starts a fresh subscription. Completion and errors make no call to the view.
        brandData.loadBrandInfo().compose(RxUtil.<BrandBean>rxSchedulerHelper())
                .subscribe(new Subscriber<BrandBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(BrandBean brandBean) {
                        brandView.addBrandInfo(brandBean);
                    }
                });
    }
}
