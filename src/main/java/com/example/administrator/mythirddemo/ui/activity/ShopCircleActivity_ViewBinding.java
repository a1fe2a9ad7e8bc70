/*
 * Connects ShopCircleActivity's annotated view fields to views found under a source view, and
 * forwards clicks on five of them to the activity's onClick. The constructor looks up each view by
 * id and casts it to its field's type. Clickable views are kept in fields so unbind can remove
 * their listeners. unbind then clears every field and may run only once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class ShopCircleActivity_ViewBinding<T extends ShopCircleActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  private View rlBackView;

  private View rightTvView;

  private View ivView;

  private View nationalView;

  private View cityView;

  @UiThread
  public ShopCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // then passes the clicked view to target.onClick, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step, so no reference to them is
    // kept here.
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
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_said = Utils.findRequiredViewAsType(source, R.id.edt_said, "field 'edt_said'", EditText.class);
    target.tv_showloading = Utils.findRequiredViewAsType(source, R.id.tv_showloading, "field 'tv_showloading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.national, "field 'national' and method 'onClick'");
    target.national = Utils.castView(view, R.id.national, "field 'national'", ImageView.class);
    nationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", ImageView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.iv = null;
    target.edt_said = null;
    target.tv_showloading = null;
    target.national = null;
    target.city = null;

    // Listeners are removed before each kept view reference is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    nationalView.setOnClickListener(null);
    nationalView = null;
    cityView.setOnClickListener(null);
    cityView = null;

    this.target = null;
  }
}
