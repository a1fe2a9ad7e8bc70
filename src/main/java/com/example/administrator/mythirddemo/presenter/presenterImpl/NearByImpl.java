/*
 * Presenter for a nearby-shop search. It sends keyword, coordinates, distance and page size to
 * NearByDataImpl and passes each emitted ShopBean, the same bean type FavoriteImpl uses, to the
 * NearByView.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.NearByDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.NearByData;
import com.example.administrator.mythirddemo.presenter.presenter.NearBy;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.NearByView;

import rx.Subscriber;

public class NearByImpl  implements NearBy{

    private NearByView nearByView;
    private NearByData nearByData;

    public NearByImpl(NearByView nearByView) {
        this.nearByView = nearByView;
        this.nearByData=new NearByDataImpl();
    }

    @Override
    public void loadNearByInfo(String keyWord, String location_lat, String location_lng, int dis, int page_size) {
        // The arguments are forwarded in order with no validation. The coordinate strings and the
        // int distance and page size reach the data layer exactly as given.
        nearByData.loadNearByInfo(keyWord,location_lat,location_lng,dis,page_size).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<ShopBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure is logged under the DataSwt tag and nothing is sent to the view.
                Log.e("DataSwt", e + "");
            }

            @Override
            public void onNext(ShopBean favoriteBean) {
                // Each emitted ShopBean is passed unchanged to addNearByInfo.
                nearByView.addNearByInfo(favoriteBean);
            }
        });
    }
}
