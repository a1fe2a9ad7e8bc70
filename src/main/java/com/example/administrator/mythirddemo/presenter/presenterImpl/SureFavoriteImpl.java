/*
 * Presenter that loads a SureFavoriteBean for a user id and a sqinformatio_id through the
 * SureFavoriteData model and passes each emitted bean to the SureFavoriteView given at
 * construction. The constructor builds its own SureFavoriteDataImpl, so the view is the only
 * collaborator a caller supplies. Each call to loadSureFavoriteInfo starts a new subscription.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.SureFavoriteDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.SureFavoriteBean;
import com.example.administrator.mythirddemo.app.model.contract.SureFavoriteData;
import com.example.administrator.mythirddemo.presenter.presenter.SureFavorite;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.SureFavoriteView;

import rx.Subscriber;

public class SureFavoriteImpl implements SureFavorite {
    /**
     * Set once in the constructor; every bean the model emits is delivered here.
     */
    private SureFavoriteView sureFavoriteView;
    private SureFavoriteData sureFavoriteData;

    public SureFavoriteImpl(SureFavoriteView sureFavoriteView) {
        this.sureFavoriteView = sureFavoriteView;
        sureFavoriteData = new SureFavoriteDataImpl();
    }

    @Override
    public void loadSureFavoriteInfo(String uid, String sqinformatio_id) {
        // Both ids go to the model unchanged, and the returned Observable passes through RxUtil's
        // transformer before it is subscribed.
        sureFavoriteData.loadSureFavoriteInfo(uid,sqinformatio_id)
                .compose(RxUtil.<SureFavoriteBean>rxSchedulerHelper())
                .subscribe(new Subscriber<SureFavoriteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SureFavoriteBean sureFavoriteBean) {
                        // Beans are forwarded as received, with no caching or filtering.
                        sureFavoriteView.addSureFavoriteInfo(sureFavoriteBean);
                    }
                });
    }
}
