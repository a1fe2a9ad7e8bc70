package com.example.administrator.mythirddemo.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 获取验证码倒计时，刷新按钮文字
 */
class VerifyCodeHandler extends Handler {
    final AddBankCardActivity activity;

    VerifyCodeHandler(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // At zero the countdown stops, the button is re-enabled and counter is reset to 60 for the
        // next request.
        if (activity.counter <= 0) {
            activity.verHandler.removeCallbacks(activity.verRunnable);
            activity.btn_getcode.setEnabled(true);
            activity.counter = 60;
            activity.btn_getcode.setText("重新获取验证码");
        } else {
            activity.btn_getcode.setText(activity.counter + "秒后重新获取");
        }
    }
}
