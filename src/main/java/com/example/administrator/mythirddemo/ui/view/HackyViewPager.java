/*
 * A ViewPager subclass with no behaviour of its own. Both constructors only pass through, so it
 * can be used from XML layouts or from code.
 */
package com.example.administrator.mythirddemo.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager that pages through full-size photos.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
