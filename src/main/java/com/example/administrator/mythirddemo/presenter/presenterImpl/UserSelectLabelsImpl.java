/*
 * Presenter that loads a UserSelectLabelsBean through the UserSelectLabelsData model and hands
 * each result to the UserSelectLabelsView given at construction. Unlike the sibling presenters,
 * its load method takes no arguments, so each call asks the model for the same data. The
 * constructor creates its own UserSelectLabelsDataImpl, and every call subscribes anew.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.UserSelectLabelsDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.example.administrator.mythirddemo.app.model.contract.UserSelectLabelsData;
import com.example.administrator.mythirddemo.presenter.presenter.UserSelectLabels;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.UserSelectLabelsView;

import rx.Subscriber;

public class UserSelectLabelsImpl implements UserSelectLabels {
    /**
     * Receives each UserSelectLabelsBean; this view type is also the target of UserSureLablesImpl.
     */
    private UserSelectLabelsView userSelectLabelsView;
    private UserSelectLabelsData userSelectLabelsData;

    public UserSelectLabelsImpl(UserSelectLabelsView userSelectLabelsView) {
        this.userSelectLabelsView = userSelectLabelsView;
        userSelectLabelsData = new UserSelectLabelsDataImpl();
    }

    @Override
    public void loadUserSelectLabelsInfo() {
        // The model is called with no parameters, and its Observable passes through
        // RxUtil.rxSchedulerHelper before subscription.
        userSelectLabelsData.loadUserSelectLabelsInfo()
                .compose(RxUtil.<UserSelectLabelsBean>rxSchedulerHelper())
                .subscribe(new Subscriber<UserSelectLabelsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserSelectLabelsBean userSelectLabelsBean) {
                        // Each emitted bean is passed on unchanged.
                        userSelectLabelsView.addUserSelectLabelsInfo(userSelectLabelsBean);
                    }
                });
    }
}
