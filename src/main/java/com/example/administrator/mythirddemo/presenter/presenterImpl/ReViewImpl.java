/*
 * Loads review data for the given sqid and shows it in the view. The constructor stores the view
 * and creates a ReViewDataImpl. loadReViewInfo subscribes to the model's observable after the
 * RxUtil scheduler transformer and forwards each ReViewBean to addReViewInfo.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.ReViewDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;
import com.example.administrator.mythirddemo.app.model.contract.ReViewData;
import com.example.administrator.mythirddemo.presenter.presenter.ReView;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ReViewView;

import rx.Subscriber;

public class ReViewImpl implements ReView {
    private ReViewView reView;
    private ReViewData reViewData;
    public ReViewImpl(ReViewView reView){
        this.reView = reView;
        this.reViewData = new ReViewDataImpl();
    }
    @Override
    public void loadReViewInfo(String sqid) {
        reViewData.loadReViewInfo(sqid).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<ReViewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ReViewBean reViewBean) {
                        reView.addReViewInfo(reViewBean);
                    }
                });
    }
}
