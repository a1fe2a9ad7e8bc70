/*
 * Presenter for live messages with two independent requests, both using LiveMessageDataImpl and
 * RxUtil's scheduler transformer. One posts a message built from a user number, an informatio_id
 * and the text. The other fetches the messages for an informatio_id. They report to the same
 * LiveMessageView through separate callbacks and share no state beyond the view and the data
 * source, so they can be called in any order.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.LiveMessageDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.EditLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.contract.LiveMessageData;
import com.example.administrator.mythirddemo.presenter.presenter.LiveMessage;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.LiveMessageView;

import rx.Subscriber;

public class LiveMessageImpl implements LiveMessage{
    private LiveMessageView liveMessageView;
    private LiveMessageData liveMessageData;
    public  LiveMessageImpl(LiveMessageView liveMessageView) {
        this.liveMessageView = liveMessageView;
        this.liveMessageData=new LiveMessageDataImpl();
    }

    @Override
    public void loadEditLiveMessageInfo(String userNo, String informatio_id, String messagecontent) {
        // The three arguments pass to the data layer in this order. Success delivers each emitted
        // EditLiveMessageBean to addEditLiveMessageInfo.
        liveMessageData.loadEditLiveMessageInfo(userNo,informatio_id,messagecontent).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<EditLiveMessageBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable itself is not passed on, so a null argument is the view's only
                // sign of failure and its implementation has to handle null.
                liveMessageView.addEditLiveMessageInfo(null);
            }

            @Override
            public void onNext(EditLiveMessageBean editOrderBean) {
                liveMessageView.addEditLiveMessageInfo(editOrderBean);
            }
        });
    }

    @Override
    public void loadGetLiveMessageInfo(String informatio_id) {

            // The fetch needs only informatio_id. Each GetLiveMessageBean goes to
            // addGetLiveMessageInfo, separate from the edit callback, so posting a message does
            // not by itself refresh the fetched list here.
            liveMessageData.loadGetLiveMessageInfo(informatio_id).compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<GetLiveMessageBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                // A failed edit reaches the view as null; fetch errors are ignored.
                @Override
                public void onNext(GetLiveMessageBean getLiveMessageBean) {
                    liveMessageView.addGetLiveMessageInfo(getLiveMessageBean);
                }
            });
    }
}
