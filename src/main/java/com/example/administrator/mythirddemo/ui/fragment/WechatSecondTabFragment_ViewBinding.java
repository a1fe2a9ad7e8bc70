/*
 * ButterKnife binder for WechatSecondTabFragment. The constructor finds the four required views in
 * the source view, casts them to the field types and assigns them to the target, and routes clicks
 * on right_tex through a DebouncingOnClickListener to target.onClick. unbind nulls those fields,
 * removes that click listener and drops the target, so a second call throws.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class WechatSecondTabFragment_ViewBinding<T extends WechatSecondTabFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set on right_tex.
   */
  private View rightTexView;

  @UiThread
  public WechatSecondTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    target.right_rel = Utils.findRequiredViewAsType(source, R.id.right_rel, "field 'right_rel'", RelativeLayout.class);
    // One lookup serves both the field and the click method; the description text is used in the
    // error if the view is missing.
    View view = Utils.findRequiredView(source, R.id.right_tex, "field 'right_tex' and method 'onClick'");
    target.right_tex = Utils.castView(view, R.id.right_tex, "field 'right_tex'", TextView.class);
    rightTexView = view;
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
    // Binding can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.title_name = null;
    target.right_rel = null;
    target.right_tex = null;

    rightTexView.setOnClickListener(null);
    rightTexView = null;

    this.target = null;
  }
}
