/*
 * Asks the data layer about an update for a given version string and hands the reply to a view.
 * The constructor stores the view and creates a CheckUpdateDataImpl. loadCheckUpdateInfo runs the
 * source's stream through RxUtil's transformer and subscribes, so each CheckUpdateBean goes to the
 * view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.CheckUpdateDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.CheckUpdateBean;
import com.example.administrator.mythirddemo.app.model.contract.CheckUpdateData;
import com.example.administrator.mythirddemo.presenter.presenter.CheckUpdate;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.CheckUpdateView;

import rx.Subscriber;

public class CheckUpdateImpl implements CheckUpdate {

    private CheckUpdateView checkUpdateView;
    private CheckUpdateData checkUpdateData;

    public CheckUpdateImpl(CheckUpdateView checkUpdateView) {
        this.checkUpdateView = checkUpdateView;
        this.checkUpdateData = new CheckUpdateDataImpl();
    }


    @Override public void loadCheckUpdateInfo(String version) {

        // The version is forwarded exactly as given. This class compares nothing, so any decision
        // about whether an update exists is made by the data layer or by the view working with the
        // bean.
        checkUpdateData.loadCheckUpdateInfo(version).compose(RxUtil.<CheckUpdateBean>rxSchedulerHelper())
                .subscribe(new Subscriber<CheckUpdateBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(CheckUpdateBean checkUpdateBean) {
                        checkUpdateView.addCheckUpdateInfo(checkUpdateBean);
                    }
                });
    }
}
