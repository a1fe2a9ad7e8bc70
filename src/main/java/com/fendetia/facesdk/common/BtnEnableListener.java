/*
 * Callbacks through which a dialog reports its button's enabled state and its finished clicks.
 */
package com.fendetia.facesdk.common;

import android.view.View;

/**
 * 弹窗按钮状态通知; type 0 登录弹窗, 1 注册弹窗
 */
public interface BtnEnableListener {
    void onClickableListener(boolean enable);

    void setEnable(boolean enable);

    void onClickActionDone(int type, View view);
}
