/*
 * Connects CompanyDetailsActivity's annotated fields to the views of a layout and routes five
 * views' clicks to its onClick(View). The constructor looks up each view in source by id and casts
 * it to the field type. unbind reverses this by clearing the fields and click listeners, and it
 * may be called only once.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class CompanyDetailsActivity_ViewBinding<T extends CompanyDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  protected T target;

  /**
   * Each clickable view is kept in one of these fields so that unbind can detach its listener
   * after the target's field is cleared.
   */
  private View view2131558837;

  private View view2131558622;

  private View view2131558842;

  private View view2131558618;

  private View view2131558619;

  @UiThread
  public CompanyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and reports the field name if it is
    // not.
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    // DebouncingOnClickListener drops rapid repeated clicks. doClick forwards the clicked view to
    // target.onClick, where a switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not kept in a separate
    // field.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", ColorTextView.class);
    view = Utils.findRequiredView(source, R.id.company_listimage, "field 'company_listimage' and method 'onClick'");
    target.company_listimage = Utils.castView(view, R.id.company_listimage, "field 'company_listimage'", ImageView.class);
    view2131558622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.company_guanzhu = Utils.findRequiredViewAsType(source, R.id.company_guanzhu, "field 'company_guanzhu'", ImageView.class);
    target.company_share = Utils.findRequiredViewAsType(source, R.id.company_share, "field 'company_share'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.txtTel, "field 'txtTel' and method 'onClick'");
    target.txtTel = Utils.castView(view, R.id.txtTel, "field 'txtTel'", Button.class);
    view2131558618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    target.txtBushour = Utils.findRequiredViewAsType(source, R.id.txtBushour, "field 'txtBushour'", TextView.class);
    target.createtime = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'createtime'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.sy = Utils.findRequiredViewAsType(source, R.id.sy, "field 'sy'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddress, "field 'btnAddress' and method 'onClick'");
    target.btnAddress = Utils.castView(view, R.id.btnAddress, "field 'btnAddress'", Button.class);
    view2131558619 = view;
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
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds the views after unbinding.
    target.rl_back = null;
    target.title_name = null;
    target.company_listimage = null;
    target.company_guanzhu = null;
    target.company_share = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.txtTel = null;
    target.txtShopName = null;
    target.txtDetail = null;
    target.txtBushour = null;
    target.createtime = null;
    target.username = null;
    target.sy = null;
    target.money = null;
    target.btnAddress = null;

    // Listeners are removed through the kept views because the target's fields were just cleared.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558622.setOnClickListener(null);
    view2131558622 = null;
    view2131558842.setOnClickListener(null);
    view2131558842 = null;
    view2131558618.setOnClickListener(null);
    view2131558618 = null;
    view2131558619.setOnClickListener(null);
    view2131558619 = null;

    // Cleared last, so a later unbind call fails at the check above.
    this.target = null;
  }
}
