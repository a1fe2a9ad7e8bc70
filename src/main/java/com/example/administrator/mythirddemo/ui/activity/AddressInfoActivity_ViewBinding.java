/*
 * Binds the address-management screen's views from a root view onto an AddressInfoActivity. It
 * routes taps on the back, right-hand text, delete and edit views to the activity's single
 * onClick, which switches on the view id. The constructor stores every looked-up view on the
 * target and keeps the four clickable ones privately. unbind uses those private references to
 * detach the listeners after it nulls the target's fields. After that, a second unbind throws.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class AddressInfoActivity_ViewBinding<T extends AddressInfoActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View rightTvView;

  private View shanchuView;

  private View bianjiView;

  @UiThread
  public AddressInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and the onClick method in the
    // message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // Each clickable view is held here as well as on the target, because unbind clears the
    // target's copy first.
    rlBackView = view;
    // Every listener forwards to the same onClick, so that method must handle each of the four
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    target.rl_collect_clear = Utils.findRequiredViewAsType(source, R.id.rl_collect_clear, "field 'rl_collect_clear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete and edit views follow the same find, cast, keep and listen pattern as the back
    // view.
    view = Utils.findRequiredView(source, R.id.shanchu, "field 'shanchu' and method 'onClick'");
    target.shanchu = Utils.castView(view, R.id.shanchu, "field 'shanchu'", ImageView.class);
    shanchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onClick'");
    target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", ImageView.class);
    bianjiView = view;
    // The debouncing listener suppresses a second tap made during an earlier tap's dispatch, so
    // one quick double tap on edit starts a single edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and need no private reference.
    target.myset_address_item_name = Utils.findRequiredViewAsType(source, R.id.myset_address_item_name, "field 'myset_address_item_name'", TextView.class);
    target.myset_address_phone = Utils.findRequiredViewAsType(source, R.id.myset_address_phone, "field 'myset_address_phone'", TextView.class);
    target.myset_address_item_street = Utils.findRequiredViewAsType(source, R.id.myset_address_item_street, "field 'myset_address_item_street'", TextView.class);
    target.address_lin = Utils.findRequiredViewAsType(source, R.id.address_lin, "field 'address_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field this constructor assigned is cleared so the binding no longer references the
    // activity's views.
    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.shanchu = null;
    target.bianji = null;
    target.myset_address_item_name = null;
    target.myset_address_phone = null;
    target.myset_address_item_street = null;
    target.address_lin = null;

    // Removing the four listeners releases the anonymous classes that captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    shanchuView.setOnClickListener(null);
    shanchuView = null;
    bianjiView.setOnClickListener(null);
    bianjiView = null;

    // Cleared last, which makes any further unbind call fail at the check above.
    this.target = null;
  }
}
