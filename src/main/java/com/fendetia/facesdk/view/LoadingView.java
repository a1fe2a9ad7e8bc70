/*
 * Shows a centered overlay that is either a spinner with a tip or a result icon with a tip, and
 * hides it again. showLoading and showLoadingNext switch which of the two upper children is
 * visible and set the text. hideLoading hides the whole view, after a 500 ms pause when the step
 * failed.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示: 转圈加文字, 结束时换成成功/失败图标加文字
 */
public class LoadingView extends LinearLayout {

    public int mResAlertSuccessImg = android.R.drawable.checkbox_on_background;
    public int mResAlertFailImg = android.R.drawable.ic_delete;

    private ProgressBar mProgress;
    private ImageView mIvAlert;
    private TextView mTvTips;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp converted to pixels for the current screen, e.g. 32 px at density 2.0, used as
        // padding on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        // Alpha 0xCC gives black at about 80% opacity behind the white text.
        setBackgroundColor(0xCC000000);
        mProgress = new ProgressBar(context);
        mIvAlert = new ImageView(context);
        mTvTips = new TextView(context);
        mTvTips.setTextColor(Color.WHITE);
        mTvTips.setGravity(Gravity.CENTER);
        addView(mProgress);
        addView(mIvAlert);
        addView(mTvTips);
        // The icon slot starts hidden, so a fresh view shows spinner and text, and the whole view
        // stays gone until a show call.
        mIvAlert.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void showLoading(String tips) {
        mProgress.setVisibility(VISIBLE);
        mIvAlert.setVisibility(GONE);
        mTvTips.setText(tips);
        setVisibility(VISIBLE);
    }

    public void showLoadingNext(String tips, int imgRes) {
        // Spinner and icon are never shown together: this swaps the spinner out for the given
        // drawable resource.
        mProgress.setVisibility(GONE);
        mIvAlert.setImageResource(imgRes);
        mIvAlert.setVisibility(VISIBLE);
        mTvTips.setText(tips);
        setVisibility(VISIBLE);
    }

    /**
     * failed 为 true 时先让失败提示停留片刻再隐藏
     */
    public void hideLoading(Activity activity, boolean failed) {
        if (failed) {
            // The pending hide is not cancelled by a later show, so a showLoading within these 500
            // ms is still hidden when the runnable fires.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, 500);
        } else {
            setVisibility(GONE);
        }
    }
}
