/*
 * Wires ActivityDetailsActivity's fields and click handling to views found under a source view.
 * The constructor looks up each required id, casts the view to the field's type and stores it on
 * the target. rl_back and right_tv also get a debouncing click listener that forwards to
 * target.OnClick. unbind reverses this: it nulls every field, detaches both listeners and drops
 * the target, and it can succeed only once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class ActivityDetailsActivity_ViewBinding<T extends ActivityDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind can remove the click listeners; the other views are not
     * retained here.
     */
    private View view2131558837;

    private View view2131558842;

    @UiThread
    public ActivityDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain every bound
        // view; the description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        view2131558837 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has just
        // handled, so a rapid double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
        target.iv_taskdetails1 = Utils.findRequiredViewAsType(source, R.id.iv_taskdetails1, "field 'iv_taskdetails1'", ImageView.class);
        target.iv_taskdetails2 = Utils.findRequiredViewAsType(source, R.id.iv_taskdetails2, "field 'iv_taskdetails2'", ImageView.class);
        target.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
        target.tv_firstshare = Utils.findRequiredViewAsType(source, R.id.tv_firstshare, "field 'tv_firstshare'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_nextshare = Utils.findRequiredViewAsType(source, R.id.tv_nextshare, "field 'tv_nextshare'", TextView.class);
        target.rl_collect_clear = Utils.findRequiredViewAsType(source, R.id.rl_collect_clear, "field 'rl_collect_clear'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'OnClick'");
        target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
        view2131558842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_back = null;
        target.title_name = null;
        target.iv_taskdetails1 = null;
        target.iv_taskdetails2 = null;
        target.tv_dealtime = null;
        target.tv_firstshare = null;
        target.tv_title = null;
        target.tv_nextshare = null;
        target.rl_collect_clear = null;
        target.right_tv = null;

        // The listeners are cleared before the references are dropped, so the views no longer
        // reach the target through their listeners.
        view2131558837.setOnClickListener(null);
        view2131558837 = null;
        view2131558842.setOnClickListener(null);
        view2131558842 = null;

        this.target = null;
    }
}
