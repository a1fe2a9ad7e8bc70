/*
 * A custom View that draws 27 index labels stacked evenly down its height and maps a touch's y
 * position to one of them. The choose field links touch and drawing: onTouchEvent sets it and
 * calls invalidate, and onDraw colours that label differently. On lift or cancel the field resets
 * to -1, so no label stays highlighted.
 */
package com.example.administrator.mythirddemo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters; touching or sliding over it reports the letter under the
 * finger.
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a 540px-high view gives each label a 20px cell, and any leftover
        // pixels at the bottom are unused.
        int singleHeight = getHeight() / LETTERS.length;
        // The text is 70% of the smaller of cell height and view width, so the labels still fit in
        // a narrow bar.
        paint.setTextSize(Math.min(singleHeight, getWidth()) * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E65100") : Color.parseColor("#424242"));
            float x = getWidth() / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Each baseline sits 20% of a cell above that cell's bottom. With 20px cells the first
            // label draws at y=16.
            canvas.drawText(LETTERS[i], x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Float division before the cast. At y=100 in a 540px view, 100/540*27 is 5.0, which gives
        // index 5, the sixth label. Slightly negative values also truncate to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the index changes, so sliding within one cell
                // reports once. Indexes outside 0..26 are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            // Up, cancel and any other action clear the highlight.
            default:
                choose = -1;
                invalidate();
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
