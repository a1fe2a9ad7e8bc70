/*
 * Presenter that passes a message string to the WebAppsData model and delivers each resulting
 * WebAppsBean to the WebAppsView given at construction. The constructor creates its own
 * WebAppsDataImpl. Each call to loasWebAppsInfo starts a new subscription.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.WebAppsDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;
import com.example.administrator.mythirddemo.app.model.contract.WebAppsData;
import com.example.administrator.mythirddemo.presenter.presenter.WebApps;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.WebAppsView;

import rx.Subscriber;

public class WebAppsImpl implements WebApps {
    /**
     * Target for each emitted WebAppsBean; set only in the constructor.
     */
    private WebAppsView contentView;
    private WebAppsData webAppsData;

    public WebAppsImpl(WebAppsView contentView) {
        this.contentView = contentView;
        webAppsData = new WebAppsDataImpl();
    }

    @Override
    public void loasWebAppsInfo(String message) {
        // The message goes to the model as is, and the stream is composed with
        // RxUtil.rxSchedulerHelper before subscription.
        webAppsData.loadWebAppsInfo(message)
                .compose(RxUtil.<WebAppsBean>rxSchedulerHelper())
                .subscribe(new Subscriber<WebAppsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prepending "" turns the Throwable into its string form for the log; the
                        // view gets no callback on error.
                        Log.e("DataSwt", "" + e);
                    }

                    @Override
                    public void onNext(WebAppsBean webAppsBean) {
                        // The bean is forwarded unchanged for every emission.
                        contentView.addWebAppsInfo(webAppsBean);
                    }
                });
    }


}
