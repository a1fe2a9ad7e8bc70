/*
 * Updates an existing delivery address and passes the reply to a view. The constructor stores the
 * view and creates an EditAddressDataImpl. loadEditAddressInfo sends the address id with the new
 * consignee, phone and address text through RxUtil's transformer and subscribes.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.EditAddressDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.EditAddressBean;
import com.example.administrator.mythirddemo.app.model.contract.EditAddressData;
import com.example.administrator.mythirddemo.presenter.presenter.EditAddress;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.EditAddressView;

import rx.Subscriber;

public class EditAddressImpl implements EditAddress {

    private EditAddressView editAddressView;
    private EditAddressData editAddressData;

    public EditAddressImpl(EditAddressView editAddressView) {
        this.editAddressView = editAddressView;
        this.editAddressData = new EditAddressDataImpl();
    }


    @Override public void loadEditAddressInfo(String deliveryaddress_id, String consignee, String consigneephone, String deliveryaddress) {
        // This uses the address's own id to identify the record, not a user id. The four strings
        // are forwarded in their given order and are not checked.
        editAddressData.loadEditAddressInfo(deliveryaddress_id, consignee, consigneephone, deliveryaddress).compose(RxUtil.<EditAddressBean>rxSchedulerHelper())
                .subscribe(new Subscriber<EditAddressBean>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(EditAddressBean editAddressBean) {
                        // Only a successful emission reaches the view. A failure goes to an empty
                        // onError, so the view gets no signal.
                        editAddressView.addEditAddressInfo(editAddressBean);
                    }
                });
    }
}
