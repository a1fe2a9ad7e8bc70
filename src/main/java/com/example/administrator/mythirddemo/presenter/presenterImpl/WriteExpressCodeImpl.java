/*
 * Presenter that submits an order id, a waybill and an expresscode through the
 * WriteExpressCodeData model and reports the outcome to the WriteExpressCodeView passed to the
 * constructor. A WriteExpressCodeBean from the model goes to addWriteExpressCodeInfo, and an error
 * calls showWriteExpressCodeFailure. The constructor builds its own WriteExpressCodeDataImpl. Each
 * call to loadWriteExpressCodeInfo subscribes anew.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.WriteExpressCodeDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.WriteExpressCodeBean;
import com.example.administrator.mythirddemo.app.model.contract.WriteExpressCodeData;
import com.example.administrator.mythirddemo.presenter.presenter.WriteExpressCode;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.WriteExpressCodeView;

import rx.Subscriber;

public class WriteExpressCodeImpl implements WriteExpressCode {
    /**
     * Handles both the success and failure callbacks; assigned once at construction.
     */
    private WriteExpressCodeView writeExpressCodeView;
    private WriteExpressCodeData writeExpressCodeData;

    public WriteExpressCodeImpl(WriteExpressCodeView writeExpressCodeView) {
        this.writeExpressCodeView = writeExpressCodeView;
        writeExpressCodeData = new WriteExpressCodeDataImpl();
    }

    @Override
    public void loadWriteExpressCodeInfo(String sqorder_id, String waybill, String expresscode) {
        // The three strings reach the model in the same order (sqorder_id, waybill, expresscode),
        // and the Observable passes through RxUtil's transformer before subscription.
        writeExpressCodeData.loadWriteExpressCodeInfo(sqorder_id, waybill, expresscode)
                .compose(RxUtil.<WriteExpressCodeBean>rxSchedulerHelper())
                .subscribe(new Subscriber<WriteExpressCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view's failure method always receives null rather than the
                        // Throwable, so it gets no detail about the cause.
                        writeExpressCodeView.showWriteExpressCodeFailure(null);
                    }

                    @Override
                    public void onNext(WriteExpressCodeBean writeExpressCodeBean) {
                        // On success the bean is handed over unchanged, once for each emission.
                        writeExpressCodeView.addWriteExpressCodeInfo(writeExpressCodeBean);
                    }
                });
    }
}
