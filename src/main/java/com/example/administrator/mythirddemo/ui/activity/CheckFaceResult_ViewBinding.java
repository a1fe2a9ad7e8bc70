/*
 * Binds CheckFaceResult's view fields to views found in source and routes taps on rl_back to
 * target.onClick; unbind clears them all. Each findRequired lookup throws if the id is absent or
 * the view has the wrong type. The rl_back view is kept in a field so unbind can detach its
 * listener, and unbind may run only once.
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

public class CheckFaceResult_ViewBinding<T extends CheckFaceResult> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_back view so unbind can remove the click listener set on it.
   */
  private View view2131558837;

  @UiThread
  public CheckFaceResult_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.brush_age = Utils.findRequiredViewAsType(source, R.id.brush_age, "field 'brush_age'", TextView.class);
    target.brush_sex = Utils.findRequiredViewAsType(source, R.id.brush_sex, "field 'brush_sex'", TextView.class);
    target.brush_smile = Utils.findRequiredViewAsType(source, R.id.brush_smile, "field 'brush_smile'", TextView.class);
    target.brush_huxu = Utils.findRequiredViewAsType(source, R.id.brush_huxu, "field 'brush_huxu'", TextView.class);
    target.brush_glass = Utils.findRequiredViewAsType(source, R.id.brush_glass, "field 'brush_glass'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brush_age = null;
    target.brush_sex = null;
    target.brush_smile = null;
    target.brush_huxu = null;
    target.brush_glass = null;
    target.title_name = null;
    target.rl_back = null;

    // Clearing the listener drops the anonymous listener's hold on target along with the view
    // reference.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;

    this.target = null;
  }
}
