/*
 * Password reset screen built on the same flow as registration. The code button sends the phone
 * number to the RegCode presenter, and a successful reply stores the code and starts a 60-second
 * countdown on the button. The submit button checks the typed code against that stored code,
 * requires a password of at least six characters that matches the confirmation field, and passes a
 * parameter map to the ResetPwd presenter. The presenter's message is shown as a toast, and on
 * success the screen finishes.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.RegCodeBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.RegCode;
import com.example.administrator.mythirddemo.presenter.presenter.ResetPwd;
import com.example.administrator.mythirddemo.presenter.presenterImpl.RegCodeImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ResetPwdImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.RegCodeView;
import com.example.administrator.mythirddemo.view.ResetPwdView;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity implements RegCodeView,ResetPwdView{
    private RegCode regCode;
    private ResetPwd resetPwd;
    /**
     * vercode is set only by a successful code reply and phonenum only by the code button.
     */
    private String vercode, phonenum;
    private String nickname, pwd;

    @BindView(R.id.btnGetVerify) Button btnGetVerify;
    @BindView(R.id.phonenum) EditText txtPhone;
    @BindView(R.id.editVerifyCode) EditText editVerifyCode;
    @BindView(R.id.password) EditText password;
    @BindView(R.id.confirm_password) EditText confirm_password;
    @BindView(R.id.btnAddUser) Button btnAddUser;
    @BindView(R.id.rl_back) RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        regCode = new RegCodeImpl(this);
        resetPwd = new ResetPwdImpl(this);
        title_name.setText("注册");
    }

    /**
     * Seconds left on the button; lowered once per second by verRunnable.
     */
    int counter = 60;

    Handler verHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // At zero the runnable has already queued its next run, so removing it here ends the
            // loop, enables the button again and rewinds the counter to 60.
            if (counter <= 0) {
                verHandler.removeCallbacks(verRunnable);
                btnGetVerify.setEnabled(true);
                counter = 60;
                btnGetVerify.setText("重新获取验证码");
            } else {
                btnGetVerify.setText(counter + "秒后重新获取");
            }
        }
    };

    Runnable verRunnable = new Runnable() {

        @Override
        public void run() {
            // Lowers the counter, lets the handler update the button, then reposts itself one
            // second later; the first run is scheduled by addRegCodeInfo.
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @OnClick({R.id.btnGetVerify, R.id.btnAddUser,R.id.rl_back})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.btnGetVerify:

                phonenum = txtPhone.getText().toString().trim();
                // Only the length is validated; a trimmed value of exactly 11 characters is sent.
                if (phonenum.length() != 11) {
                    Toast.makeText(this, "手机号码格式不正确", 1000).show();
                    return;
                }

                regCode.loadRegCodeInfo(phonenum);

                break;

            case R.id.btnAddUser:

                // Refuses to go on until a code request has succeeded and the trimmed typed code
                // matches it exactly.
                if (vercode == null || vercode.equals("")
                        || !vercode.equals(editVerifyCode.getText().toString().trim())) {
                    Toast.makeText(this, "验证错误", 1000).show();
                    return;
                }

                pwd = password.getText().toString().trim();
                if (pwd.length() < 6) {
                    password.setFocusable(true);
                    Toast.makeText(this, "密码长度至少六位", 1000).show();
                    return;
                }
                // The confirmation text is compared as typed against the trimmed password.
                if(!confirm_password.getText().toString().equals(pwd)){
                    confirm_password.setFocusable(true);
                    Toast.makeText(this, "确认密码不一致", 1000).show();
                    return;
                }
                // The phone number is the one captured at code-request time, and the stored code
                // goes under both code keys.
                Map<String, String> params = new HashMap<String, String>();
                params.put("phonenum", phonenum);
                params.put("password", pwd);
                params.put("code", vercode);
                params.put("inputcode", vercode);
                Log.d("ResetPwdActivity", phonenum+"------>onStart");

                resetPwd.loadResetPwdInfo(params);
                break;
        }
    }
    @Override
    public void addRegCodeInfo(RegCodeBean regCodeBean) {
        // Only status 0 stores the code and starts the countdown; statuses 3 and 4 show a toast
        // and other statuses are ignored.
        if (regCodeBean.getStatus() == 0) {
            vercode = regCodeBean.getCode()+"";
            btnGetVerify.setEnabled(false);
            Toast.makeText(this, "发送成功", 1000).show();
            btnGetVerify.setEnabled(false);
            verHandler.postDelayed(verRunnable, 1000);
        }

        if (regCodeBean.getStatus() == 3) {
            Toast.makeText(this, "手机发送太频繁", 1000).show();
        }

        if (regCodeBean.getStatus() == 4) {
            Toast.makeText(this, "发送失败", 1000).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears every pending tick and message so the countdown stops with the activity.
        verHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showRegCodeFailure(RegCodeBean regCodeBean) {
        Toast.makeText(this, "发送失败", 1000).show();
    }

    @Override
    public void addResetPwdInfo(String message) {
        Toast.makeText(this, message, 1000).show();
        finish();
    }

    @Override
    public void showResetPwdFailure(String errMsg) {
        Toast.makeText(this, errMsg, 1000).show();
    }
}
