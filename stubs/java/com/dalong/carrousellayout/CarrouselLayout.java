// Stand-in for CarrouselLayout of the "carrousellayout" library (not served here), written from
// this project's callers: a FrameLayout that lays its child views out on a ring of radius R seen
// from the front (nearer items larger and drawn on top), turns the tapped item to the front, and
// can turn one item on at a fixed interval.
package com.dalong.carrousellayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CarrouselLayout extends FrameLayout {
    private float r = 200;
    private boolean autoRotation;
    private long autoRotationTime = 3000;
    /** Index of the item at the front. */
    private int selectedItem;
    private OnCarrouselItemClickListener clickListener;
    private OnCarrouselItemSelectedListener selectedListener;

    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                select((selectedItem + 1) % getChildCount());
            }
            postDelayed(this, autoRotationTime);
        }
    };

    public CarrouselLayout(Context context) {
        this(context, null);
    }

    public CarrouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarrouselLayout setR(float r) {
        this.r = r;
        return this;
    }

    public CarrouselLayout setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        removeCallbacks(rotate);
        if (autoRotation) {
            postDelayed(rotate, autoRotationTime);
        }
        return this;
    }

    public CarrouselLayout setAutoRotationTime(long autoRotationTime) {
        this.autoRotationTime = autoRotationTime;
        return this;
    }

    public void setOnCarrouselItemClickListener(OnCarrouselItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnCarrouselItemSelectedListener(OnCarrouselItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void stopAutoRotation() {
        removeCallbacks(rotate);
    }

    public void resumeAutoRotation() {
        removeCallbacks(rotate);
        if (autoRotation) {
            postDelayed(rotate, autoRotationTime);
        }
    }

    /** Places every child on the ring (call after adding children or changing R). */
    public void refreshLayout() {
        int count = getChildCount();
        if (selectedItem >= count) {
            selectedItem = 0;
        }
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final int index = i;
            ((LayoutParams) child.getLayoutParams()).gravity = Gravity.CENTER;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, index);
                    }
                    select(index);
                }
            });
            double angle = 2 * Math.PI * (i - selectedItem) / count;
            float depth = (float) Math.cos(angle);
            float scale = 0.6f + 0.4f * (depth + 1) / 2;
            child.setTranslationX((float) (r * Math.sin(angle)));
            child.setTranslationZ(depth * r);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.5f + 0.5f * (depth + 1) / 2);
        }
        requestLayout();
    }

    private void select(int index) {
        selectedItem = index;
        refreshLayout();
        if (selectedListener != null) {
            selectedListener.selected(getChildAt(index), index);
        }
    }
}
