/*
 * Presenter that loads a user's favorites through FavoriteDataImpl and forwards each ShopBean the
 * stream emits to the FavoriteView supplied at construction.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.FavoriteDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.contract.FavoriteData;
import com.example.administrator.mythirddemo.presenter.presenter.Favorite;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.FavoriteView;

import rx.Subscriber;

public class FavoriteImpl implements Favorite {

    private FavoriteView favoriteView;
    private FavoriteData favoriteData;

    /**
     * The data source is built here rather than passed in, so each presenter instance owns a
     * separate FavoriteDataImpl.
     */
    public FavoriteImpl(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
        this.favoriteData=new FavoriteDataImpl();
    }

    @Override
    public void loadFavoriteInfo(String uId) {
        // uId is passed through as is. onCompleted and onError are empty, so the view is called
        // only from onNext, once for each emitted ShopBean.
        favoriteData.loadFavoriteInfo(uId).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<ShopBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopBean shopBean) {
                favoriteView.addFavoriteInfo(shopBean);
            }
        });
    }
}
