/*
 * Presenter that looks up a city id by name through GetCityIdDataImpl and passes each
 * GetCityIdBean the stream emits to the GetCityIdView.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.GetCityIdDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.GetCityIdBean;
import com.example.administrator.mythirddemo.app.model.contract.GetCityIdData;
import com.example.administrator.mythirddemo.presenter.presenter.GetCityId;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.GetCityIdView;

import rx.Subscriber;

public class GetCityIdImpl implements GetCityId {

    private GetCityIdView getCityIdView;
    private GetCityIdData getCityIdData;

    public GetCityIdImpl(GetCityIdView getCityIdView) {
        this.getCityIdView = getCityIdView;
        this.getCityIdData=new GetCityIdDataImpl();
    }

    @Override
    public void loadGetCityIdInfo(String city_name) {
        // city_name reaches the data layer unchanged, and RxUtil's scheduler transformer is
        // applied before subscribing. Each call opens a new subscription that is not kept, so an
        // earlier lookup is never cancelled by a later one.
        getCityIdData.loadGetCityIdInfo(city_name).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<GetCityIdBean>() {
            @Override
            public void onCompleted() {

            }

            // Failures are dropped here, so the view gets no signal when the lookup ends without a
            // result.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetCityIdBean getCityIdBean) {
                getCityIdView.addGetCityIdInfo(getCityIdBean);
            }
        });
    }
}
