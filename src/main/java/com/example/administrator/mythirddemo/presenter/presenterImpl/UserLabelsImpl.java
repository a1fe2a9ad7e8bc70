/*
 * Presenter that loads a UserLabelsBean for one user id through the UserLabelsData model and
 * passes each result to the UserLabelsView given at construction. The constructor builds its own
 * UserLabelsDataImpl, and every call to loadUserLabelsInfo subscribes again.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.UserLabelsDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.UserLabelsBean;
import com.example.administrator.mythirddemo.app.model.contract.UserLabelsData;
import com.example.administrator.mythirddemo.presenter.presenter.UserLabels;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.UserLabelsView;

import rx.Subscriber;

public class UserLabelsImpl implements UserLabels {
    /**
     * View that every emitted UserLabelsBean is sent to; set only in the constructor.
     */
    private UserLabelsView userLabelsView;
    private UserLabelsData userLabelsData;

    public UserLabelsImpl(UserLabelsView userLabelsView) {
        this.userLabelsView = userLabelsView;
        userLabelsData = new UserLabelsDataImpl();
    }

    @Override
    public void loadUserLabelsInfo(String uid) {
        // Only the uid is needed here; the resulting Observable is composed with
        // RxUtil.rxSchedulerHelper before subscribing.
        userLabelsData.loadUserLabelsInfo(uid)
                .compose(RxUtil.<UserLabelsBean>rxSchedulerHelper())
                .subscribe(new Subscriber<UserLabelsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserLabelsBean userLabelsBean) {
                        // Each emission reaches the view as is; nothing is stored in the
                        // presenter.
                        userLabelsView.addUserLabelsInfo(userLabelsBean);
                    }
                });
    }
}
