/*
 * Builds view animations for the face-registration screen: a vertical slide in and out, plain
 * fades, and a blinking fade. When the blinking fade ends, it hides a hint image and text and
 * resets fields on a FaceRegistView. Callers attach the returned Animation to a view themselves.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

public class SAnimation {

    /**
     * Slides from one own height above into place, with the y delta going from -1 to 0 relative to
     * the view. mTime is both the start delay and the duration, so 500 waits 500 ms, then runs 500
     * ms with overshoot.
     */
    public static Animation animShow(Context context, int mTime) {
        Animation anim_show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        anim_show.setStartOffset(mTime);
        anim_show.setDuration(mTime);
        anim_show.setInterpolator(context, android.R.anim.overshoot_interpolator);
        return anim_show;
    }

    /**
     * Moves from place to one own height above, with no start delay and an anticipate
     * interpolator.
     */
    public static Animation animHide(Context context, int mTime) {
        Animation anim_hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f);
        anim_hide.setDuration(mTime);
        anim_hide.setInterpolator(context, android.R.anim.anticipate_interpolator);
        return anim_hide;
    }

    public static Animation animAlpha(final ImageView iv, final FaceRegistView mFaceRegistView, final TextView t_nofacetips) {
        // 300 ms per pass with 6 reversing repeats gives 7 passes, about 2100 ms. Odd passes run
        // 0.1 to 1 and even passes run back, so the seventh pass ends fully opaque.
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1f);
        anim.setDuration(300);
        anim.setRepeatCount(6);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On end, the image and tip text are set GONE. The passed view's sCount, sIsStart
                // and sSavePic are set to 0, true and true.
                iv.setAnimation(alphaHide());
                iv.setVisibility(View.GONE);
                t_nofacetips.setAnimation(alphaHide());
                t_nofacetips.setVisibility(View.GONE);
                mFaceRegistView.sCount = 0;
                mFaceRegistView.sIsStart = true;
                mFaceRegistView.sSavePic = true;
            }
        });
        return anim;
    }

    public static Animation alphaShow() {
        AlphaAnimation anim_alpha = new AlphaAnimation(0.1f, 1f);
        anim_alpha.setDuration(300);
        return anim_alpha;

    }

    public static Animation alphaHide() {
        AlphaAnimation anim_alpha = new AlphaAnimation(1.0f, 0.1f);
        anim_alpha.setDuration(300);
        return anim_alpha;
    }

}
