/*
 * Sends a review made of text content, a user id, an sqid and a score, and reports the server's
 * answer to the view. The constructor pairs the view with its own model. loadReViewInputInfo
 * forwards the four strings in that order and applies the RxUtil scheduler transformer. It then
 * routes the returned bean or the error to the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.ReViewInputDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.ReViewInputBean;
import com.example.administrator.mythirddemo.app.model.contract.ReViewInputData;
import com.example.administrator.mythirddemo.presenter.presenter.ReViewInput;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ReViewInputView;

import android.util.Log;

import rx.Subscriber;

public class ReViewInputImpl implements ReViewInput {
    private ReViewInputView reViewInputView;
    private ReViewInputData reViewInputData;
    public ReViewInputImpl(ReViewInputView reViewInputView){
        this.reViewInputView = reViewInputView;
        this.reViewInputData = new ReViewInputDataImpl();
    }
    @Override
    public void loadReViewInputInfo(String content,String uid,String sqid,String score) {
        // None of the four values is checked here, and that includes score, which is passed on as
        // a string.
        reViewInputData.loadReViewInputInfo(content,uid,sqid,score).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<ReViewInputBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ReViewInputImpl", "loadReViewInputInfo failed", e);
                        // The view gets null here rather than the exception's message.
                        reViewInputView.showReViewInputFailure(null);
                    }

                    @Override
                    public void onNext(ReViewInputBean reViewInputBean) {
                        reViewInputView.addReViewInputInfo(reViewInputBean);
                    }
                });
    }
}
