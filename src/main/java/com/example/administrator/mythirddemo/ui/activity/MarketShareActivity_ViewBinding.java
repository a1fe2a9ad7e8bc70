/*
 * Connects a MarketShareActivity to the views in a source layout. It assigns each annotated field
 * by id and routes clicks on R.id.livedoing to target.onClick. unbind reverses this by nulling the
 * fields, removing the click listener and dropping the target. A second unbind call throws
 * IllegalStateException.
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

public class MarketShareActivity_ViewBinding<T extends MarketShareActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view so unbind can detach its listener after the target fields are
     * cleared.
     */
    private View view2131558848;

    @UiThread
    public MarketShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is what appears in the error thrown when the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.livedoing, "field 'rl_back' and method 'onClick'");
        target.rl_back = Utils.castView(view, R.id.livedoing, "field 'rl_back'", RelativeLayout.class);
        view2131558848 = view;
        // The debouncing listener ignores taps that follow another one too closely, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_name = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'title_name'", ColorTextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'shop_name'", TextView.class);
        target.shop_image = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'shop_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeating it is rejected instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_back = null;
        target.title_name = null;
        target.shop_name = null;
        target.shop_image = null;

        view2131558848.setOnClickListener(null);
        view2131558848 = null;

        this.target = null;
    }
}
