package com.example.administrator.mythirddemo.ui.activity;

/**
 * 每秒递减倒计时并通知刷新
 */
class VerifyCodeRunnable implements Runnable {
    final AddBankCardActivity activity;

    VerifyCodeRunnable(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs once a second: it decrements, asks for a button refresh, then reschedules itself.
        activity.counter--;
        activity.verHandler.sendEmptyMessage(0);
        activity.verHandler.postDelayed(this, 1000L);
    }
}
