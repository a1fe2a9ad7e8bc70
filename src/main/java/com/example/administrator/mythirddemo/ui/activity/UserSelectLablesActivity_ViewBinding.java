/*
 * Binds UserSelectLablesActivity's annotated fields to views in a source view and routes clicks on
 * four of them (rl_back, btn_submit, img_clear and flow_out) to the activity's OnClick. The
 * constructor finds each required view by id and casts it to the field's type, failing with the
 * quoted description if it is absent or of another type. unbind nulls every bound field, detaches
 * the four click listeners and clears target, so it can run only once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.view.KeywordsFlowView;
import com.example.administrator.mythirddemo.ui.view.WordWrapView;

public class UserSelectLablesActivity_ViewBinding<T extends UserSelectLablesActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View rlBackView;

  private View btnSubmitView;

  private View imgClearView;

  private View flowOutView;

  @UiThread
  public UserSelectLablesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views, the plain lookup is followed by castView, so the same View can be
    // stored in the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // Each listener is a DebouncingOnClickListener that ignores rapid repeat clicks. All four
    // forward to the single OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    target.keywordsFlowView = Utils.findRequiredViewAsType(source, R.id.keywordsFlowView, "field 'keywordsFlowView'", KeywordsFlowView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.wv_search_history = Utils.findRequiredViewAsType(source, R.id.wv_search_history, "field 'wv_search_history'", WordWrapView.class);
    target.lin_select_lables = Utils.findRequiredViewAsType(source, R.id.lin_select_lables, "field 'lin_select_lables'", LinearLayout.class);
    target.wv_select_lables = Utils.findRequiredViewAsType(source, R.id.wv_select_lables, "field 'wv_select_lables'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'OnClick'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.my_lables = Utils.findRequiredViewAsType(source, R.id.my_lables, "field 'my_lables'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flow_out, "field 'flow_out' and method 'OnClick'");
    target.flow_out = Utils.castView(view, R.id.flow_out, "field 'flow_out'", Button.class);
    flowOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has cleared target throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.keywordsFlowView = null;
    target.btn_submit = null;
    target.wv_search_history = null;
    target.lin_select_lables = null;
    target.wv_select_lables = null;
    target.img_clear = null;
    target.my_lables = null;
    target.flow_out = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    flowOutView.setOnClickListener(null);
    flowOutView = null;

    this.target = null;
  }
}
