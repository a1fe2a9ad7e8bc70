/*
 * Declares one load call taking order_id, express_id and shipping_no strings, yielding an RxJava
 * Observable of WriteExpressCodeBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.WriteExpressCodeBean;

import rx.Observable;

public interface WriteExpressCodeData {
    Observable<WriteExpressCodeBean> loadWriteExpressCodeInfo(String order_id, String express_id, String shipping_no);
}
