/*
 * Connects OrderInfoActivity's @BindView fields and its @OnClick method to views in a view tree.
 * The constructor finds and casts each required view. It attaches click listeners to rl_back and
 * right_tv, and both forward to target.onClick, where the view id picks the action. unbind nulls
 * the fields, detaches both listeners from the kept views and clears target, so a second call
 * throws.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the rl_back view so unbind can remove its listener.
   */
  private View view2131558837;

  /**
   * Keeps the right_tv view for the same reason.
   */
  private View view2131558842;

  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    // rl_collect_clear is only bound here. It gets no listener, so taps on it are handled by
    // right_tv inside it, or not at all.
    target.rl_collect_clear = Utils.findRequiredViewAsType(source, R.id.rl_collect_clear, "field 'rl_collect_clear'", RelativeLayout.class);
    // Each click target is found, cast and given its own listener. Both listeners call the same
    // onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    view2131558842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.recyclerView = null;

    // Listeners are removed from the kept views, because the target's fields were already set to
    // null above.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558842.setOnClickListener(null);
    view2131558842 = null;

    this.target = null;
  }
}
