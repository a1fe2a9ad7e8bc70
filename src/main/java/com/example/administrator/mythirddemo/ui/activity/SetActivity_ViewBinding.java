/*
 * Binds SetActivity's fields to views found in a source view and routes clicks on the
 * R.id.rootView view to target.onClick. The constructor does all the binding, and unbind undoes it
 * exactly once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can detach its listener.
   */
  private View view2131558777;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rootView, "field 'rl_back'", RelativeLayout.class);
    view2131558777 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startLocation = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'startLocation'", Button.class);
    target.LocationResult = Utils.findRequiredViewAsType(source, R.id.tj_favorite, "field 'LocationResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.startLocation = null;
    target.LocationResult = null;

    view2131558777.setOnClickListener(null);
    view2131558777 = null;

    this.target = null;
  }
}
