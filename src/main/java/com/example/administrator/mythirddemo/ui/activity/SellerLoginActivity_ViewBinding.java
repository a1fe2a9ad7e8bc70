/*
 * Connects SellerLoginActivity's layout views to its fields and sends clicks on the submit button
 * and on the back view to its onClick. The constructor requires each view by id and type, throwing
 * if one is missing. It keeps both clickable views so unbind can remove their listeners. unbind
 * nulls the fields, detaches both listeners and drops the target; a second call throws because the
 * target is already null.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class SellerLoginActivity_ViewBinding<T extends SellerLoginActivity> implements Unbinder {
  protected T target;

  private View view2131558668;

  private View view2131558837;

  @UiThread
  public SellerLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txt_login_user = Utils.findRequiredViewAsType(source, R.id.txt_login_user, "field 'txt_login_user'", EditText.class);
    target.txt_login_psw = Utils.findRequiredViewAsType(source, R.id.txt_login_psw, "field 'txt_login_psw'", EditText.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btn_login_submit' and method 'onClick'");
    target.btn_login_submit = Utils.castView(view, R.id.btn_login_submit, "field 'btn_login_submit'", Button.class);
    view2131558668 = view;
    // The debounced listener forwards the view to onClick, which tells login from back by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here keeps a second call from reaching the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_login_user = null;
    target.txt_login_psw = null;
    target.btn_login_submit = null;
    target.rl_back = null;
    target.title_name = null;

    view2131558668.setOnClickListener(null);
    view2131558668 = null;
    view2131558837.setOnClickListener(null);
    view2131558837 = null;

    this.target = null;
  }
}
