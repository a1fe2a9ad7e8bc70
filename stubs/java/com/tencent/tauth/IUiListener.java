// Stand-in for IUiListener of the Tencent QQ SDK (not served here), written from this project's
// callers: the answer to a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
