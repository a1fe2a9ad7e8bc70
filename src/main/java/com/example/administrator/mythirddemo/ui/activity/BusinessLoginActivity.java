/*
 * Shows the activity_brand_details layout without binding views or loading data; onCreate only
 * runs the base setup and sets the content view.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;

public class BusinessLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);
    }
}
