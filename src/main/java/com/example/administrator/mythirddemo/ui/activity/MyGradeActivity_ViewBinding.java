/*
 * Connects MyGradeActivity's @BindView fields and its @OnClick method to views in a given view
 * tree. The constructor finds each required view by id, casts it to the field's type and stores it
 * on the target. For rl_back it also attaches a click listener that forwards to target.onClick.
 * unbind undoes this: it nulls every field, detaches the listener and clears the target, so the
 * binding can be used only once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class MyGradeActivity_ViewBinding<T extends MyGradeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the rl_back view so unbind can detach its click listener after the target's field is
   * cleared.
   */
  private View view2131558837;

  @UiThread
  public MyGradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is thrown if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so onClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views need no listener, so they are looked up and cast in one step.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    target.seller_day7 = Utils.findRequiredViewAsType(source, R.id.seller_day7, "field 'seller_day7'", TextView.class);
    target.seller_day1 = Utils.findRequiredViewAsType(source, R.id.seller_day1, "field 'seller_day1'", TextView.class);
    target.order_day1 = Utils.findRequiredViewAsType(source, R.id.order_day1, "field 'order_day1'", TextView.class);
    target.re_seller_day7 = Utils.findRequiredViewAsType(source, R.id.re_seller_day7, "field 're_seller_day7'", TextView.class);
    target.order_day7 = Utils.findRequiredViewAsType(source, R.id.order_day7, "field 'order_day7'", TextView.class);
    target.all_serller = Utils.findRequiredViewAsType(source, R.id.all_serller, "field 'all_serller'", TextView.class);
    target.all_order = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'all_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.seller_day7 = null;
    target.seller_day1 = null;
    target.order_day1 = null;
    target.re_seller_day7 = null;
    target.order_day7 = null;
    target.all_serller = null;
    target.all_order = null;

    // The listener is removed from the kept view itself, because target.rl_back has already been
    // set to null.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;

    this.target = null;
  }
}
