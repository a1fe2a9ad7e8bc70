/*
 * Shows a vertical ticker of BeanVo names, one 50dp row per item, with the view's height set to a
 * single row. setData builds or rebinds the rows and starts a Handler loop that, every DURING_TIME
 * milliseconds, starts a Scroller animation of 50dp and rotates the list so the first item moves
 * to the end. computeScroll applies the Scroller's position on each frame until the animation
 * ends. Row views are reused by index through a ViewHolder stored in each child's tag, and taps
 * report the bound item to the optional click listener.
 */
package com.example.administrator.mythirddemo.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.BeanVo;
import com.example.administrator.mythirddemo.component.OnAdapterClickListener;
import com.example.administrator.mythirddemo.utils.ScreenUtil;

import java.util.List;

public class ScrollTopView extends LinearLayout {
    private List<BeanVo> articleList;
    private Scroller mScroller;
    /**
     * Serves both as the delay between handler ticks and as the length of each scroll animation,
     * so each scroll runs for the whole interval before the next tick.
     */
    private final int DURING_TIME = 4000;

    private OnAdapterClickListener<BeanVo> click;

    public ScrollTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTopView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mScroller = new Scroller(getContext());
    }

    /**
     * The list is kept by reference, and resetView reorders it in place, so the caller's list
     * changes order as the ticker runs.
     */
    public void setData(List<BeanVo> articleList) {
        this.articleList = articleList;
        // Stops any pending tick before the rows are rebuilt; a null list only cancels and leaves
        // the current rows in place.
        cancelAuto();

        if (articleList != null) {
            removeAllViews();
            Log.i("tag", articleList.size() + "");
            for (int i = 0, size = articleList.size(); i < size; i++) {
                addContentView(i);
            }

            // The loop is only scheduled for a non-empty list, which is what lets resetView call
            // get(0) without a size check.
            if (articleList.size() > 0) {
                // Sets the height to exactly one row, so a single item is visible at a time.
                getLayoutParams().height = ScreenUtil.dip2px(getContext(), 50);
                cancelAuto();
                mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
                smoothScrollBy(0, ScreenUtil.dip2px(getContext(), 50));
            }
        }
    }

    public void setClickListener(OnAdapterClickListener<BeanVo> click) {
        this.click = click;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dropping any queued tick before posting the next keeps exactly one tick pending.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
            smoothScrollBy(0, ScreenUtil.dip2px(getContext(), 50));
            resetView();

        }
    };

    private void resetView() {
        // Rotate the first item to the end and rebind the rows
        BeanVo article = articleList.get(0);
        articleList.remove(0);
        articleList.add(article);

        // The child count already equals the list size here, so each call rebinds an existing row
        // instead of inflating one.
        for (int i = 0; i < articleList.size(); i++) {
            addContentView(i);
        }
    }

    public void cancelAuto() {
        mHandler.removeMessages(0);
    }

    private void addContentView(int i) {
        final ViewHolder mHolder;

        // Indexes past the current children inflate a new row; lower indexes reuse the holder
        // stored in that child's tag.
        if (i >= getChildCount()) {
            mHolder = new ViewHolder();

            View v = View.inflate(getContext(), R.layout.myhead, null);
            mHolder.nameTv = (TextView) v.findViewById(R.id.tv);

            v.setTag(mHolder);
            // Width -1 is MATCH_PARENT; the height is fixed at 50dp, the same step the scroll
            // uses.
            addView(v, -1, ScreenUtil.dip2px(getContext(), 50));


        } else {
            mHolder = (ViewHolder) getChildAt(i).getTag();
        }

        final BeanVo article = articleList.get(i);

        mHolder.nameTv.setText(article.getName());
        // A new listener is set on every bind and captures that bind's item, so a tap reports the
        // item the row currently shows.
        mHolder.nameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onAdapterClick(null, article);
                }
            }
        });
    }

    private class ViewHolder {
        TextView nameTv;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs; each frame scrolls to the
        // interpolated position and requests another redraw.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public void smoothScrollBy(int dx, int dy) {
        // Each animation starts at y 0 rather than at the current scroll position and moves by dy
        // over DURING_TIME; x starts at the previous final x, and dx is always 0 in this class.
        mScroller.startScroll(mScroller.getFinalX(), 0, dx, dy, DURING_TIME);
        invalidate();
    }
}
