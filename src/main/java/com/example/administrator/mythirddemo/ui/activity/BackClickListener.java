/*
 * Click listener that finishes the given RobotActivity whenever its view is tapped, closing that
 * screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RobotActivity activity;
    BackClickListener(RobotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
