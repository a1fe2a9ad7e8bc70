/*
 * Binds the add-address screen's views from a root view onto an AddAddressActivity and routes taps
 * on its back and right-hand text views to the activity's onClick. The constructor looks up every
 * required view by id, casts it to the field's type and stores it on the target. Each clickable
 * view is also kept in a private field, so unbind can later detach its listener. unbind clears
 * everything it set and can run only once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View rightTvView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws instead of returning null when the id is absent. The
    // description string names the field and the method, and it is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the target's own field has been cleared.
    rlBackView = view;
    // Butter Knife's debouncing listener ignores a click that comes in while an earlier click is
    // still being dispatched, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no clicks, so a combined lookup and cast is enough and no extra reference
    // is kept.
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
    target.edi_name = Utils.findRequiredViewAsType(source, R.id.edi_name, "field 'edi_name'", EditText.class);
    target.edi_phonenum = Utils.findRequiredViewAsType(source, R.id.edi_phonenum, "field 'edi_phonenum'", EditText.class);
    target.edi_address = Utils.findRequiredViewAsType(source, R.id.edi_address, "field 'edi_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, before touching the view fields it
    // has cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.edi_name = null;
    target.edi_phonenum = null;
    target.edi_address = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views stop
    // reaching the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    this.target = null;
  }
}
