/*
 * Posts a comment on a discover item and reports the result to a view. The constructor stores the
 * view and creates a DiscoverMessageDataImpl. The interface method is named loadBrandDetailsInfo,
 * but it calls the data layer's loadDiscoverMessageInfo with the user id, the sqdynamics_id and
 * the comment text. The stream then goes through RxUtil's transformer before subscribing.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.DiscoverMessageDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverMessageBean;
import com.example.administrator.mythirddemo.app.model.contract.DiscoverMessageData;
import com.example.administrator.mythirddemo.presenter.presenter.DiscoverMessage;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.DiscoverMessageView;

import rx.Subscriber;

public class DiscoverMessageImpl implements DiscoverMessage {
    private DiscoverMessageView discoverMessageView;
    private DiscoverMessageData discoverMessageData;

    public DiscoverMessageImpl(DiscoverMessageView discoverMessageView) {
        this.discoverMessageView = discoverMessageView;
        this.discoverMessageData = new DiscoverMessageDataImpl();
    }


    @Override
    public void loadBrandDetailsInfo(String uid, String sqdynamics_id,String commentcontent) {
        // The comment text is forwarded as given, and this class does not check it for empty or
        // null values.
        discoverMessageData.loadDiscoverMessageInfo(uid, sqdynamics_id,commentcontent).compose(RxUtil.<DiscoverMessageBean>rxSchedulerHelper())
                .subscribe(new Subscriber<DiscoverMessageBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // The failure callback receives null rather than the Throwable or a
                        // message, so the view's handler has to accept a null argument.
                        discoverMessageView.showDiscoverMessageFailure(null);
                    }

                    // Each emitted bean goes to the view, and an error goes to its failure callback.
                    @Override public void onNext(DiscoverMessageBean discoverMessageBean) {
                        discoverMessageView.addDiscoverMessageInfo(discoverMessageBean);
                    }
                });
    }
}
