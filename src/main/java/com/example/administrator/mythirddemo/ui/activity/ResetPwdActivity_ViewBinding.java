/*
 * Wires ResetPwdActivity's fields to views found in a source view and routes clicks on the code
 * button, submit button and back area to the activity's onClick. Each lookup is required, so a
 * layout missing one of these ids fails during construction with the quoted field name in the
 * error. The three clickable views are kept so unbind can detach their listeners and clear every
 * field it set.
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

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null target marks the bindings as already
     * released.
     */
    protected T target;

    private View btnGetVerifyView;
    private View btnAddUserView;
    private View rlBackView;

    @UiThread
    public ResetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view = Utils.findRequiredView(source, R.id.btnGetVerify, "field 'btnGetVerify' and method 'onClick'");
        target.btnGetVerify = Utils.castView(view, R.id.btnGetVerify, "field 'btnGetVerify'", Button.class);
        btnGetVerifyView = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding the click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views with no click handler are looked up and cast in one step.
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.phonenum, "field 'txtPhone'", EditText.class);

        target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode,
                "field 'editVerifyCode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btnAddUser, "field 'btnAddUser' and method 'onClick'");
        target.btnAddUser = Utils.castView(view, R.id.btnAddUser,
                "field 'btnAddUser'", Button.class);
        btnAddUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'",
                EditText.class);

        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back,
                "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'",
                ColorTextView.class);

        // Bound last, still before the constructor returns, so all eight fields are set by then.
        target.confirm_password =Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnGetVerify = null;
        target.txtPhone =null;
        target.editVerifyCode = null;
        target.btnAddUser = null;
        target.password = null;
        target.rl_back = null;
        target.title_name = null;
        target.confirm_password =null;

        // Removing each listener drops the view's reference back to the activity.
        btnGetVerifyView.setOnClickListener(null);
        btnGetVerifyView = null;

        btnAddUserView.setOnClickListener(null);
        btnAddUserView = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;



        this.target = null;
    }
}
