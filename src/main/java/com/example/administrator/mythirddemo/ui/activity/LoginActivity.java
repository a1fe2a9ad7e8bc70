/*
 * Login screen for ordinary user accounts. On start it prefills the phone number and password
 * saved in the "config" SharedPreferences. On submit it checks that both fields are non-blank,
 * saves them back, and passes them to the Login presenter as a parameter map. A successful result
 * arrives in addLoginInfo, which stores the user through Common, starts the LoginHelper IM login
 * with the account's Tencent id, and closes the screen. The remaining buttons open registration,
 * password reset or seller login. On API 23 and above it also asks for phone-state and storage
 * permissions that are not yet granted.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.live.presenters.InitBusinessHelper;
import com.example.administrator.mythirddemo.live.presenters.LoginHelper;
import com.example.administrator.mythirddemo.presenter.presenter.Login;
import com.example.administrator.mythirddemo.presenter.presenterImpl.LoginImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.LoginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView,com.example.administrator.mythirddemo.live.viewinface.LoginView {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Request code sent with the runtime permission request in checkPermission.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    @BindView(R.id.title_name)
    ColorTextView title_name;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.txt_login_user)
    EditText txt_login_user;

    @BindView(R.id.txt_login_psw)
    EditText txt_login_psw;

    @BindView(R.id.btn_login_submit)
    Button btn_login_submit;

    @BindView(R.id.tv_register)
    Button tv_register;

    @BindView(R.id.seller_submit)
    Button seller_submit;

    @BindView(R.id.btnResetPwd)
    Button btnResetPwd;

    private Login login;
    private LoginHelper mLoginHeloper;
    /**
     * Handle on the "config" preferences file. It is read in onCreate and reopened on each submit
     * to save the entered credentials.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        login = new LoginImpl(this);
        title_name.setText("登录/注册");

        InitBusinessHelper.initApp(getApplicationContext());
        // The helper gets this activity twice, as context and as the live LoginView whose
        // loginSucc and loginFail callbacks it can call.
        mLoginHeloper = new LoginHelper(this, this);
        checkPermission();


        sp  = getSharedPreferences("config", Context.MODE_PRIVATE);
        String user_Num = sp.getString("userNum", "");
        String user_Psd = sp.getString("userPsd", "");

        // Missing keys default to "", so the fields are prefilled only when both a phone number
        // and a password were saved before.
        if(user_Num.length()>0&user_Psd.length()>0){
            txt_login_user.setText(user_Num);
            txt_login_psw.setText(user_Psd);
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the activity's own teardown runs.
        mLoginHeloper.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.rl_back, R.id.btn_login_submit, R.id.tv_register, R.id.btnResetPwd,R.id.seller_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_login_submit:
                // Fields are trimmed before checking, so input such as "   " counts as empty, is
                // cleared, and gets focus. The username is checked first, so at most one prompt is
                // shown per tap.
                if (txt_login_user.getText().toString().trim().length() == 0) {
                    txt_login_user.setText("");
                    txt_login_user.requestFocus();
                    Toast.makeText(this, "请填写用户名", 1000).show();
                }else if (txt_login_psw.getText().toString().trim().length() == 0) {
                    txt_login_psw.setText("");
                    txt_login_psw.requestFocus();
                    Toast.makeText(this, "请填写密码", 1000).show();
                }else{
                    // The presenter receives the trimmed values under the keys "phonenum" and
                    // "password".
                    Map<String, String> params = new HashMap<>();

                    params.put("phonenum", txt_login_user.getText().toString().trim());
                    params.put("password", txt_login_psw.getText().toString().trim());

                    sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("userNum", txt_login_user.getText().toString().trim());
                    editor.putString("userPsd", txt_login_psw.getText().toString().trim());
                    // commit writes synchronously before the request is sent, so the entered
                    // values are saved even when the login later fails.
                    editor.commit();
                    login.loadLoginInfo(params);
                    }

                break;
            case R.id.tv_register:
                Intent it = new Intent();
                it.setClass(this, RegActivity.class);
                startActivity(it);
                break;
            // Only the seller-login switch finishes this screen. Registration and reset leave it
            // on the back stack to return to.
            case R.id.seller_submit:
                Intent sell = new Intent();
                sell.setClass(this, SellerLoginActivity.class);
                startActivity(sell);
                finish();
                break;
            case R.id.btnResetPwd:
                Intent reset = new Intent();
                reset.setClass(this, ResetPwdActivity.class);
                startActivity(reset);
                break;
        }
    }

    @Override
    public void addLoginInfo(UserInfoBean loginInfo) {
        Common.setUser(loginInfo,LoginActivity.this);
        mLoginHeloper.imLogin(loginInfo.getTencentid());
        finish();
    }

    @Override
    public void showLoginFailure(String msg) {
        Toast.makeText(this, msg, 1000).show();
    }

    @Override
    public void loginSucc() {
    }

    @Override
    public void loginFail() {
    }

    /**
     * Runs only on API 23 (M) or later. It collects just the permissions not yet granted and
     * issues a single request for them, and does nothing when both are already granted.
     */
    @ TargetApi(23)

    void checkPermission(){
        List< String > permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission( Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionsList. size() != 0) {
                // The array is sized to the list, so exactly the missing permissions are
                // requested.
                requestPermissions(permissionsList.
                        toArray( new String[permissionsList.size()]),REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

}
