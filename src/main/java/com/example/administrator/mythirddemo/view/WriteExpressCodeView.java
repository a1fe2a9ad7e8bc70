/*
 * Declares the callbacks through which a screen receives a write-express-code bean, either loaded
 * or failed.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.WriteExpressCodeBean;

public interface WriteExpressCodeView {
    void addWriteExpressCodeInfo(WriteExpressCodeBean bean);
    void showWriteExpressCodeFailure(WriteExpressCodeBean bean);
}
