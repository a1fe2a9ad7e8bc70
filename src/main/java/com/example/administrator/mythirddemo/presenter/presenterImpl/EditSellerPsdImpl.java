/*
 * Changes a seller password and reports the outcome to a view. The constructor stores the view and
 * creates an EditSellerPsdDataImpl. loadEditSellerPsdInfo sends the user id and new password to
 * the data layer, applies RxUtil's transformer, and subscribes. Each emitted bean goes to
 * addEditSellerPsdInfo, and any stream error goes to showEditSellerPsdFailure.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.EditSellerPsdDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.EditSellerPsdBean;
import com.example.administrator.mythirddemo.app.model.contract.EditSellerPsdData;
import com.example.administrator.mythirddemo.presenter.presenter.EditSellerPsd;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.EditSellerPsdView;

import rx.Subscriber;

public class EditSellerPsdImpl  implements EditSellerPsd {

    private EditSellerPsdView editSellerPsdView;
    private EditSellerPsdData editSellerPsdData;

    public EditSellerPsdImpl(EditSellerPsdView editSellerPsdView) {
        this.editSellerPsdView = editSellerPsdView;
        this.editSellerPsdData = new EditSellerPsdDataImpl();
    }


    @Override public void loadEditSellerPsdInfo(String uid, String psd) {
        // The psd string is forwarded as given, with no checks in this class.
        editSellerPsdData.loadEditSellerPsdInfo(uid, psd).compose(RxUtil.<EditSellerPsdBean>rxSchedulerHelper())
                .subscribe(new Subscriber<EditSellerPsdBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // The failure callback is always given null, never the Throwable or a
                        // message, so the view must show its own text and must handle a null
                        // argument.
                        editSellerPsdView.showEditSellerPsdFailure(null);
                    }

                    @Override public void onNext(EditSellerPsdBean editSellerPsdBean) {
                        // The bean is passed on unchecked, so the view has to read it to tell
                        // whether the server accepted the change.
                        editSellerPsdView.addEditSellerPsdInfo(editSellerPsdBean);
                    }
                });
    }
}
