/*
 * Wires a UserShopActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's fields, and routes clicks on rl_back and right_tv to the activity's
 * onClick. unbind undoes all of this and may run only once; a second call throws.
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

public class UserShopActivity_ViewBinding<T extends UserShopActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can still detach their listeners after
   * the target's fields are cleared.
   */
  private View view2131558837;

  private View view2131558842;

  @UiThread
  public UserShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing from the layout. The description string names both
    // the field and the method to make that error readable.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    // The debouncing listener filters rapid repeat clicks before it forwards the view to the
    // activity's onClick.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after it is
    // gone.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558842.setOnClickListener(null);
    view2131558842 = null;

    this.target = null;
  }
}
