/*
 * Owns a ViewPager filling the layout and an optional IconHintView pinned to the bottom, kept in
 * step through onPageSelected. Autoplay runs on a Handler bound to the thread that built the view:
 * startPlay clears any pending step and posts a new one, and each step reposts itself only while
 * the adapter has more than one page. Setting the adapter or the delay, or attaching to a window,
 * restarts the timer; detaching removes it, so no step fires on a detached view.
 */
package com.example.administrator.mythirddemo.theme;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.IconHintView;

/**
 * A banner: a pager that turns to the next page every play delay (back to the first after the
 * last), with a row of page dots along its bottom.
 */
public class RollPagerView extends RelativeLayout {
    private ViewPager mViewPager;
    private IconHintView mHintView;
    /**
     * Milliseconds between page turns.
     */
    private int delay = 3000;
    /**
     * Saved so padding set before setHintView still reaches a hint view added later.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private Handler mHandler = new Handler();

    private Runnable play = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            // With no adapter, or 0 or 1 page, the loop stops without reposting; setAdapter,
            // setPlayDelay or reattaching starts it again.
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page: with 4 pages, item 3 goes to (3 + 1) % 4 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        startPlay();
    }

    public void setHintView(IconHintView hintView) {
        // Removes the previous hint view so only one row of dots is shown.
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        mHintView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        if (mHintView != null) {
            mHintView.setPadding(left, top, right, bottom);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        initHint();
        startPlay();
    }

    private void initHint() {
        if (mHintView != null && mViewPager.getAdapter() != null) {
            // The dot count is read from the adapter now; a later change in page count shows only
            // after initHint runs again from setHintView or setAdapter.
            mHintView.initView(mViewPager.getAdapter().getCount(), Gravity.CENTER);
            mHintView.setCurrent(mViewPager.getCurrentItem());
        }
    }

    private void startPlay() {
        // Removing first keeps one pending step, so calling startPlay twice doesn't double the
        // speed.
        mHandler.removeCallbacks(play);
        mHandler.postDelayed(play, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }
}
