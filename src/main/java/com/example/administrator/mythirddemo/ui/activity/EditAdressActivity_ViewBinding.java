/*
 * Connects EditAdressActivity's seven annotated fields to views found under a source view and
 * routes clicks on rl_back and right_tv to the activity's onClick. The constructor does every
 * lookup and both listener setups. unbind nulls all seven fields, detaches both listeners and
 * drops the target, and can run only once.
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

public class EditAdressActivity_ViewBinding<T extends EditAdressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach listeners even after the target's fields are nulled.
   */
  private View view2131558837;

  private View view2131558842;

  @UiThread
  public EditAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no rl_back, so a wrong layout fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131558837 = view;
    // Rapid repeated taps collapse into one onClick call, so one quick double tap on save normally
    // triggers one save.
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
    // The three edit fields get no listeners, so unbind only nulls them.
    target.edi_name = Utils.findRequiredViewAsType(source, R.id.edi_name, "field 'edi_name'", EditText.class);
    target.edi_phonenum = Utils.findRequiredViewAsType(source, R.id.edi_phonenum, "field 'edi_phonenum'", EditText.class);
    target.edi_address = Utils.findRequiredViewAsType(source, R.id.edi_address, "field 'edi_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.rl_collect_clear = null;
    target.right_tv = null;
    target.edi_name = null;
    target.edi_phonenum = null;
    target.edi_address = null;

    // Uses the stored views, since the target fields were nulled above.
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558842.setOnClickListener(null);
    view2131558842 = null;

    this.target = null;
  }
}
