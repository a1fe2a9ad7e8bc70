/*
 * Wires the views of a RobotActivity layout into the activity's fields and routes clicks on the
 * send and back views to the activity's single onClick handler. The constructor looks up each view
 * in the given source by id, failing if a view is absent or of the wrong type. It keeps the two
 * clickable views in private fields so unbind can later detach their listeners. unbind clears the
 * activity's view fields, removes both listeners and drops the target, so it works once only.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class RobotActivity_ViewBinding<T extends RobotActivity> implements Unbinder {
  protected T target;

  private View view2131558727;

  private View view2131558837;

  @UiThread
  public RobotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.id_listview_msg = Utils.findRequiredViewAsType(source, R.id.id_listview_msg, "field 'id_listview_msg'", ListView.class);
    target.id_input_msg = Utils.findRequiredViewAsType(source, R.id.id_input_msg, "field 'id_input_msg'", EditText.class);
    // One lookup serves both the field and the click listener, so the same view instance is stored
    // here and stripped of its listener in unbind.
    view = Utils.findRequiredView(source, R.id.id_send_msg, "field 'id_send_msg' and method 'onClick'");
    target.id_send_msg = Utils.castView(view, R.id.id_send_msg, "field 'id_send_msg'", TextView.class);
    view2131558727 = view;
    // The debouncing listener calls doClick, which forwards the clicked view so onClick can switch
    // on its id.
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
    // A null target means the bindings were already released, so a second unbind fails here
    // instead of touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id_listview_msg = null;
    target.id_input_msg = null;
    target.id_send_msg = null;
    target.rl_back = null;
    target.title_name = null;

    view2131558727.setOnClickListener(null);
    view2131558727 = null;
    view2131558837.setOnClickListener(null);
    view2131558837 = null;

    this.target = null;
  }
}
