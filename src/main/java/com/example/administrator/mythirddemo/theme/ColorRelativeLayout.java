/*
 * A RelativeLayout whose three constructors pass straight to the parent and which offers itself as
 * the view for ColorUiInterface; setTheme is empty, so a theme switch leaves this layout's look
 * unchanged.
 */
package com.example.administrator.mythirddemo.theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that takes part in theme switching.
 */
public class ColorRelativeLayout extends RelativeLayout implements ColorUiInterface {

    public ColorRelativeLayout(Context context) {
        super(context);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this, so theme code works on the layout itself.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
    }
}
