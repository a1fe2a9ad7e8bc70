/*
 * Presenter that sends a user id and a tagid through the UserSureLablesData model and reports the
 * outcome to a UserSelectLabelsView, the same view type that UserSelectLabelsImpl fills. A
 * UserSureLablesBean from the model goes to addUserSureLablesInfo, and an error calls
 * showUserSureLablesFailure. The constructor builds its own UserSureLablesDataImpl. Every call to
 * loadUserSureLablesInfo opens a new subscription.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.UserSureLablesDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.UserSureLablesBean;
import com.example.administrator.mythirddemo.app.model.contract.UserSureLablesData;
import com.example.administrator.mythirddemo.presenter.presenter.UserSureLables;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.UserSelectLabelsView;

import rx.Subscriber;

public class UserSureLablesImpl implements UserSureLables {
    /**
     * Receives both success and failure callbacks for this presenter.
     */
    private UserSelectLabelsView selectLabelsView;
    private UserSureLablesData userSureLablesData;

    public UserSureLablesImpl(UserSelectLabelsView selectLabelsView) {
        this.selectLabelsView = selectLabelsView;
        userSureLablesData = new UserSureLablesDataImpl();
    }

    @Override
    public void loadUserSureLablesInfo(String uid, String tagid) {
        // uid and tagid reach the model unchanged; the Observable is composed with RxUtil's
        // transformer before the Subscriber is attached.
        userSureLablesData.loadUserSureLablesInfo(uid, tagid)
                .compose(RxUtil.<UserSureLablesBean>rxSchedulerHelper())
                .subscribe(new Subscriber<UserSureLablesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure callback always receives null; the Throwable itself is not
                        // passed on.
                        selectLabelsView.showUserSureLablesFailure(null);
                    }

                    @Override
                    public void onNext(UserSureLablesBean userSureLablesBean) {
                        // On success the bean goes to the view unchanged.
                        selectLabelsView.addUserSureLablesInfo(userSureLablesBean);
                    }
                });
    }
}
