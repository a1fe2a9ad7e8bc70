/*
 * Presenter that requests a UserOrdrInfoBean from the UserOrderInfoData model by user id and
 * sendgoodssign and hands each result to the UserOrderInfoView passed to the constructor. The
 * constructor creates its own UserOrderInfoDataImpl. Each call to loadUserOrderInfoInfo opens a
 * new subscription.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.UserOrderInfoDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.UserOrderInfoData;
import com.example.administrator.mythirddemo.presenter.presenter.UserOrderInfo;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.UserOrderInfoView;

import rx.Subscriber;

public class UserOrderInfoImpl implements UserOrderInfo {
    /**
     * Assigned once at construction; every UserOrdrInfoBean emitted by the model ends up here.
     */
    private UserOrderInfoView userOrderInfoView;
    private UserOrderInfoData userOrderInfoData;

    public UserOrderInfoImpl(UserOrderInfoView userOrderInfoView) {
        this.userOrderInfoView = userOrderInfoView;
        userOrderInfoData = new UserOrderInfoDataImpl();
    }

    @Override
    public void loadUserOrderInfoInfo(String uid, String sendgoodssign) {
        // The presenter method loadUserOrderInfoInfo delegates to the model method
        // loadUserOrdrInfoInfo with both arguments unchanged, then applies RxUtil's transformer.
        userOrderInfoData.loadUserOrdrInfoInfo(uid, sendgoodssign)
                .compose(RxUtil.<UserOrdrInfoBean>rxSchedulerHelper())
                .subscribe(new Subscriber<UserOrdrInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserOrdrInfoBean userOrdrInfoBean) {
                        // Forwards the bean under the view's addUserOrderInfoInfo name with no
                        // conversion.
                        userOrderInfoView.addUserOrderInfoInfo(userOrdrInfoBean);
                    }
                });
    }
}
