/*
 * A WordWrapView that turns an array of strings into TextView children, wrapped into rows by the
 * parent's layout. Text size and the click listener are read when show() builds the words, so they
 * must be set before calling it.
 */
package com.example.administrator.mythirddemo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows keywords as tappable words; a tap hands the tapped TextView to the item click listener.
 */
public class KeywordsFlowView extends WordWrapView {
    private OnClickListener itemClickListener;
    /**
     * The text size in sp, 15 by default. A change applies only to words built by a later show().
     */
    private int textShowSize = 15;
    private boolean scroolFlow;

    public KeywordsFlowView(Context context) {
        super(context);
    }

    public KeywordsFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setTextShowSize(int size) {
        textShowSize = size;
    }

    public void shouldScroolFlow(boolean flow) {
        scroolFlow = flow;
    }

    /**
     * Replaces the shown words. The animation type only changes how words arrive, not which.
     */
    public void show(String[] keywords, int animType) {
        // Old words are removed before the null check, so show(null, ...) leaves the view empty.
        removeAllViews();
        if (keywords == null) {
            return;
        }
        // The padding is 6dp in pixels; at density 2 that is 12px on each side.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (String keyword : keywords) {
            TextView tv = new TextView(getContext());
            tv.setText(keyword);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textShowSize);
            tv.setTextColor(Color.parseColor("#1565C0"));
            tv.setPadding(pad, pad, pad, pad);
            // All words share one listener, and a tap passes the tapped TextView. A listener set
            // after show() does not reach words already shown.
            tv.setOnClickListener(itemClickListener);
            addView(tv);
        }
    }
}
