/*
 * Connects DiscoverMessageActivity's annotated fields to views found under a source view and
 * routes clicks on rl_back and right_tv to the activity's onClick. The constructor does all
 * lookups and listener setup. unbind undoes it by nulling the fields, detaching both listeners and
 * dropping the target, and it can run only once.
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

public class DiscoverMessageActivity_ViewBinding<T extends DiscoverMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the two clickable views after the target's fields are nulled.
   */
  private View view2131558837;

  private View view2131558842;

  @UiThread
  public DiscoverMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // rl_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call, so a double tap
    // on send normally sends once.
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
    view2131558842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_said gets no listener, so unbind only has to null it.
    target.edt_said = Utils.findRequiredViewAsType(source, R.id.edt_said, "field 'edt_said'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared at the end of the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.edt_said = null;

    // The stored views are used here because the target's fields were nulled just above.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558842.setOnClickListener(null);
    view2131558842 = null;

    this.target = null;
  }
}
