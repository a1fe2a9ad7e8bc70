/*
 * Sends a new delivery address to the data layer and relays the answer to a view. It extends
 * Presenter and overrides its onDestory hook. The constructor wires the view to a new
 * AddAdressDataImpl. loadAddAdressInfo passes uid, consignee, phone and address through RxUtil's
 * transformer and gives each emitted bean to the view.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.AddAdressDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.AddAdressBean;
import com.example.administrator.mythirddemo.app.model.contract.AddAdressData;
import com.example.administrator.mythirddemo.component.Presenter;
import com.example.administrator.mythirddemo.presenter.presenter.AddAdress;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.AddAddressView;

import rx.Subscriber;

public class AddAddressImpl extends Presenter  implements AddAdress{

    private AddAddressView addAdressView;
    private AddAdressData addAdressData;

    public AddAddressImpl(AddAddressView addAdressView) {
        this.addAdressView = addAdressView;
        this.addAdressData = new AddAdressDataImpl();
    }

    @Override
    public void loadAddAdressInfo(String uid, String consignee, String consigneephone, String deliveryaddress) {
        // The four strings go to the data layer in the same order they arrive. Only onNext talks
        // to the view.
        addAdressData.loadAddAdressInfo(uid, consignee, consigneephone, deliveryaddress).compose(RxUtil.<AddAdressBean>rxSchedulerHelper())
                .subscribe(new Subscriber<AddAdressBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(AddAdressBean addAdressBean) {
                        addAdressView.addAddAdressInfo(addAdressBean);
                    }
                });
    }

    /**
     * Clears the stored view reference, so this presenter stops holding the view once its owner
     * calls this teardown hook.
     */
    @Override public void onDestory() {
        addAdressView = null;
    }
}
