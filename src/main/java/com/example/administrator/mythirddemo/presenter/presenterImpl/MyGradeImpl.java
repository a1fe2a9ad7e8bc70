/*
 * Presenter that loads a user's grade through MyGradeDataImpl and forwards each emitted
 * MyGradeBean to the MyGradeView.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.MyGradeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.MyGradeBean;
import com.example.administrator.mythirddemo.app.model.contract.MyGradeData;
import com.example.administrator.mythirddemo.presenter.presenter.MyGrade;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.MyGradeView;

import rx.Subscriber;

public class MyGradeImpl implements MyGrade {
    private MyGradeView myGradeView;
    private MyGradeData myGradeData ;

    public MyGradeImpl(MyGradeView myGradeView) {
        this.myGradeView = myGradeView;
        this.myGradeData=new MyGradeDataImpl();
    }

    @Override
    public void loadMyGradeInfo(String uid) {
        // uid is passed through as is, and RxUtil's scheduler transformer is applied before
        // subscribing. The subscription is not retained.
        myGradeData.loadMyGradeInfo(uid).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<MyGradeBean>() {
            @Override
            public void onCompleted() {

            }

            // A failure produces no view call, so the view keeps its previous state.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyGradeBean myGradeBean) {
                // The bean is handed over unchanged through addMyGradeInfo.
                myGradeView.addMyGradeInfo(myGradeBean);
            }
        });
    }
}
