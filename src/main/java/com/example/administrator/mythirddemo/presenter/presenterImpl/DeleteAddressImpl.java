/*
 * Deletes one delivery address by id and passes the reply to a view. The constructor stores the
 * view and creates a DeleteAdressDataImpl. loadDeleteAddressInfo forwards the id to the data
 * layer's loadDeleteAdressInfo, applies RxUtil's transformer, and subscribes.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.DeleteAdressDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.DeleteAdressBean;
import com.example.administrator.mythirddemo.app.model.contract.DeleteAdressData;
import com.example.administrator.mythirddemo.presenter.presenter.DeleteAddress;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.DeleteAddressView;

import rx.Subscriber;

public class DeleteAddressImpl implements DeleteAddress {

    private DeleteAddressView deleteAddressView;
    private DeleteAdressData deleteAdressData;

    public DeleteAddressImpl(DeleteAddressView deleteAddressView) {
        this.deleteAddressView = deleteAddressView;
        this.deleteAdressData = new DeleteAdressDataImpl();
    }


    @Override
    public void loadDeleteAddressInfo(String deliveryaddressId) {
        // The id is the only input and this class does not check it. The reply bean goes to the
        // view, while completion and errors cause no view call.
        deleteAdressData.loadDeleteAdressInfo(deliveryaddressId).compose(RxUtil.<DeleteAdressBean>rxSchedulerHelper())
                .subscribe(new Subscriber<DeleteAdressBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(DeleteAdressBean deleteAdressBean) {
                        deleteAddressView.addDeleteAddressInfo(deleteAdressBean);
                    }
                });
    }
}
