/*
 * Registers a user from a map of parameters and reports either the parsed user or a failure to a
 * view. The data layer returns a raw String instead of a bean. onNext decides success by the
 * reply's length and parses it with Gson into UserInfoBean. Any error from the stream leads to the
 * same failure message as a reply that is too short.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.AddUserDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.AddUserData;
import com.example.administrator.mythirddemo.presenter.presenter.AddUser;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.AddUserView;
import com.google.gson.Gson;

import java.util.Map;

import rx.Subscriber;

public class AddUserImpl implements AddUser {

    /**
     * Holds the most recently parsed user. It is replaced on each successful reply and is never
     * reset.
     */
    private UserInfoBean user;
    private AddUserView addUserView;
    private AddUserData addUserData;
    public AddUserImpl(AddUserView addUserView) {
        this.addUserView = addUserView;
       this.addUserData = new AddUserDataImpl();
    }

    @Override public void loadAddUserInfo(Map<String, String> params) {
        addUserData.loadAddUserInfo(params).compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new Subscriber<String>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        addUserView.showAddUserFailure("注册失败!");
                    }

                    @Override public void onNext(String myData) {
                        // The length check stands in for a success test. For example, a
                        // 20-character reply is treated as a failure, while a 21-character one is
                        // parsed as JSON.
                        if (myData.length() > 20) {
                            Gson gson = new Gson();
                            user = gson.fromJson(myData.toString(), UserInfoBean.class);
                            addUserView.addAddUserInfo(user);
                        } else {
                            addUserView.showAddUserFailure("注册失败!");
                        }
                    }
                });
    }
}
