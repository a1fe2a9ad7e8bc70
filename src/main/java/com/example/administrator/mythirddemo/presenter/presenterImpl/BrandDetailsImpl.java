/*
 * Loads details for one brand near a location and passes them to a view. The constructor stores
 * the view and creates a BrandDetailsDataImpl. loadBrandDetailsInfo forwards the brand id and the
 * lat and lng strings, applies RxUtil's transformer, and subscribes. Each emitted bean goes to the
 * view, and errors are only logged.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.BrandDetailsDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.app.model.contract.BrandDetailsData;
import com.example.administrator.mythirddemo.presenter.presenter.BrandDetails;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.BrandDetailsView;

import rx.Subscriber;

public class BrandDetailsImpl implements BrandDetails{

    private BrandDetailsView brandDetailsView;
    private BrandDetailsData brandDetailsData;

    public BrandDetailsImpl(BrandDetailsView brandDetailsView) {
        this.brandDetailsView = brandDetailsView;
        this.brandDetailsData = new BrandDetailsDataImpl();
    }

    @Override
    public void loadBrandDetailsInfo(String brandId,String lat,String lng) {
        // The coordinates stay as Strings all the way to the data layer, and nothing here checks
        // their format or range.
        brandDetailsData.loadBrandDetailsInfo(brandId,lat,lng).compose(RxUtil.<BrandDetailsBean>rxSchedulerHelper())
                .subscribe(new Subscriber<BrandDetailsBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // Joining the Throwable with an empty string logs its toString(), meaning
                        // the class name and message, under the tag "DataSwt". No stack trace is
                        // logged, and the view is not told.
                        Log.e("DataSwt",e+"");
                    }

                    @Override public void onNext(BrandDetailsBean brandDetailsBean) {
                            brandDetailsView.addBrandDetailsInfo(brandDetailsBean);
                    }
                });
    }
}
