/*
 * Presenter for a nearby-company search. It sends a keyword, a position given as latitude and
 * longitude strings, a distance and a page size to NearByCompanyDataImpl. Each emitted
 * NearByCompanyBean goes to the NearByCompanyView, and errors are logged.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.NearByCompanyDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.app.model.contract.NearByCompanyData;
import com.example.administrator.mythirddemo.presenter.presenter.NearByCompany;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.NearByCompanyView;

import rx.Subscriber;

public class NearByCompanyImpl implements NearByCompany {

    private NearByCompanyView nearByCompanyView;
    private NearByCompanyData nearByCompanyData;

    public NearByCompanyImpl(NearByCompanyView nearByCompanyView) {
        this.nearByCompanyView = nearByCompanyView;
        this.nearByCompanyData=new NearByCompanyDataImpl();
    }

    @Override
    public void loadNearByCompanyInfo(String keyWord, String location_lat, String location_lng, int dis, int page_size) {
        // All five arguments are forwarded in the same order. dis and page_size are ints, while
        // the coordinates stay strings, so no parsing or range check happens here.
        nearByCompanyData.loadNearByCompanyInfo(keyWord,location_lat,location_lng,dis,page_size).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<NearByCompanyBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged under the DataSwt tag, as the Throwable's string form.
                // The view is not told.
                Log.e("DataSwt", e + "");
            }

            @Override
            public void onNext(NearByCompanyBean favoriteBean) {
                // Each result bean is passed unchanged to addNearByCompanyInfo.
                nearByCompanyView.addNearByCompanyInfo(favoriteBean);
            }
        });
    }
}
