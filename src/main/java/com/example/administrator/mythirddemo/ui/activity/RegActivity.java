/*
 * Registration screen with a verification-code step. Tapping the code button sends the phone
 * number to the RegCode presenter, and a successful reply stores the returned code and starts a
 * 60-second countdown on the button. Tapping the add button compares the typed code with that
 * stored code locally, checks nickname and password, and passes a parameter map to the AddUser
 * presenter. The countdown is a Runnable that reposts itself every second plus a Handler that
 * redraws the button, both cleared in onDestroy. A successful registration saves the user through
 * Common and closes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.AddUser;
import com.example.administrator.mythirddemo.presenter.presenter.RegCode;
import com.example.administrator.mythirddemo.presenter.presenterImpl.AddUserImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.RegCodeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.AddUserView;
import com.example.administrator.mythirddemo.view.RegCodeView;

import java.util.HashMap;
import java.util.Map;

public class RegActivity extends BaseActivity implements RegCodeView,AddUserView{
    private RegCode regCode;
    private AddUser addUser;
    /**
     * vercode is set only by a successful code reply and phonenum only by the code button, so
     * registration needs both to have happened first.
     */
    private String vercode, phonenum;
    private String nickname, pwd;

    @BindView(R.id.btnGetVerify) Button btnGetVerify;
    @BindView(R.id.phonenum) EditText txtPhone;
    @BindView(R.id.editVerifyCode) EditText editVerifyCode;
    @BindView(R.id.password) EditText password;
    @BindView(R.id.nickname) EditText username;
    @BindView(R.id.btnAddUser) Button btnAddUser;
    @BindView(R.id.rl_back) RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        regCode = new RegCodeImpl(this);
        addUser = new AddUserImpl(this);
        title_name.setText("注册");
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown runnable and messages so nothing touches the button after
        // the activity is gone.
        verHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Seconds left in the countdown; lowered by verRunnable and reset to 60 when it runs out.
     */
    int counter = 60;

    Handler verHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // When counter reaches 0 the runnable has already reposted itself for the next second,
            // so removing it here stops the loop; after 60 ticks the button is enabled again and
            // counter is back at 60.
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
            // Each tick lowers the counter, asks the handler to redraw the button, then schedules
            // itself one second later.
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
                // Only the length is checked: any trimmed input of exactly 11 characters is sent.
                if (phonenum.length() != 11) {
                    Toast.makeText(this, "手机号码格式不正确", 1000).show();
                    return;
                }

                regCode.loadRegCodeInfo(phonenum);

                break;

            case R.id.btnAddUser:

                // The typed code must equal the one returned by the code request; before a
                // successful request vercode is null and registration is refused.
                if (vercode == null || vercode.equals("")
                        || !vercode.equals(editVerifyCode.getText().toString().trim())) {
                    Toast.makeText(this, "验证错误", 1000).show();
                    return;
                }

                nickname = username.getText().toString().trim();
                pwd = password.getText().toString().trim();
                if (nickname.length() == 0) {
                    username.setFocusable(true);
                    Toast.makeText(this, "昵称不能为空", 1000).show();
                    return;
                }
                if (pwd.length() < 6) {
                    password.setFocusable(true);
                    Toast.makeText(this, "密码不能为空", 1000).show();
                    return;
                }
                // The map carries the number captured when the code was requested, not the current
                // text of the phone field.
                Map<String, String> params = new HashMap<String, String>();
                params.put("phonenum", phonenum);
                params.put("password", pwd);
                params.put("code", vercode);
                params.put("inputcode", vercode);

                //取出昵称
               params.put("nickname", nickname);

//              调用接口
                addUser.loadAddUserInfo(params);
                break;
        }
    }
    @Override
    public void addRegCodeInfo(RegCodeBean regCodeBean) {
        // Status 0 is the only case that stores the code and starts the countdown; statuses 3 and
        // 4 only show a toast and any other status does nothing.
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
    public void showRegCodeFailure(RegCodeBean regCodeBean) {
        Toast.makeText(this, "发送失败", 1000).show();
    }
    @Override
    public void addAddUserInfo(UserInfoBean user) {
//      保存用户信息到本地
        Common.setUser(user, this);
        Toast.makeText(this, "注册成功", 1000).show();
        finish();
    }

    @Override
    public void showAddUserFailure(String errMsg) {
        Toast.makeText(this, errMsg, 1000).show();
    }
}
