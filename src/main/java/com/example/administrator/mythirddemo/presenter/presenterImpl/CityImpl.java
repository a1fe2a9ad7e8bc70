/*
 * Loads city data, which takes no arguments, and gives it to a view. The constructor stores the
 * view and creates a CityDataImpl. loadCityInfo applies RxUtil's transformer and subscribes,
 * sending each CityBean to the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.CityDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.CityBean;
import com.example.administrator.mythirddemo.app.model.contract.CityData;
import com.example.administrator.mythirddemo.presenter.presenter.City;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.CityView;

import rx.Subscriber;

public class CityImpl  implements City {
    private CityView cityView;
    private CityData cityData;

    public CityImpl(CityView cityView) {
        this.cityView = cityView;
        this.cityData = new CityDataImpl();
    }


    @Override
    public void loadCityInfo() {
        cityData.loadCityInfo().compose(RxUtil.<CityBean>rxSchedulerHelper())
                .subscribe(new Subscriber<CityBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // An error is logged with its toString() under the tag "DataSwt" and is
                        // not passed to the view.
                        Log.e("DataSwt",e+"");
                    }

                    @Override public void onNext(CityBean cityBean) {
                        cityView.addCityInfo(cityBean);
                    }
                });
    }
}
