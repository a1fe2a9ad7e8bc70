/*
 * A TextView whose three constructors pass straight to the parent and which offers itself as the
 * view for ColorUiInterface; setTheme is empty, so a theme switch leaves this text unchanged.
 */
package com.example.administrator.mythirddemo.theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that takes part in theme switching.
 */
public class ColorTextView extends TextView implements ColorUiInterface {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this, so theme code works on the text view itself.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
    }
}
