/*
 * Empty activity that adds no members to BaseActivity.
 */
package com.example.administrator.mythirddemo.ui.activity;

import com.example.administrator.mythirddemo.base.BaseActivity;

public class RegLoginActivity extends BaseActivity {
}
