/*
 * Binds the brand screen's back view, title and carousel from a root view onto a BrandActivity. It
 * sends back taps to the activity's onClick through a debouncing listener. The back view is kept
 * privately so unbind can remove that listener after clearing the target's fields, and a second
 * unbind throws.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalong.carrousellayout.CarrouselLayout;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class BrandActivity_ViewBinding<T extends BrandActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  @UiThread
  public BrandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw, naming the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    // The cast fails at bind time if the layout's view at this id is not a CarrouselLayout.
    target.carrousel = Utils.findRequiredViewAsType(source, R.id.carrousel, "field 'carrousel'", CarrouselLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.carrousel = null;

    // Dropping the listener releases the anonymous class that captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
