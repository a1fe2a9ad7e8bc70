package com.example.administrator.mythirddemo.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities. It puts a screen's root fragment into its container.
 */
public class BaseActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }
}
