/*
 * Seller login screen: it binds its views with ButterKnife, prefills saved credentials from the
 * "config_seller" preferences, and on Android 6.0 and later asks for phone-state and
 * external-storage permissions. Submitting checks both fields, stores the trimmed account and
 * password, and hands them to a SellerLogin presenter. The presenter answers through
 * addSellerLoginInfo or showSellerLoginFailure. On success the seller profile is saved through
 * Common, LoginHelper.imLogin is called with the bean's tencentid, the ordinary user's saved login
 * is cleared, and the activity closes.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.Manifest;
import android.content.Context;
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
import com.example.administrator.mythirddemo.app.model.bean.SellerUserInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.live.presenters.InitBusinessHelper;
import com.example.administrator.mythirddemo.live.presenters.LoginHelper;
import com.example.administrator.mythirddemo.live.viewinface.LoginView;
import com.example.administrator.mythirddemo.presenter.presenter.SellerLogin;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SellerLoginImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.SellerLoginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerLoginActivity extends BaseActivity implements SellerLoginView, LoginView{
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.txt_login_user)
    EditText txt_login_user;
    @BindView(R.id.txt_login_psw)
    EditText txt_login_psw;
    @BindView(R.id.btn_login_submit)
    Button btn_login_submit;
    private LoginHelper mLoginHeloper;
    private SellerLogin sellerLogin;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_login);
        ButterKnife.bind(this);
        title_name.setText("商家登录");
        sellerLogin = new SellerLoginImpl(this);
        InitBusinessHelper.initApp(getApplicationContext());
        mLoginHeloper = new LoginHelper(this, this);
        checkPermission();

        // 有保存的商家账号和密码时自动填入（密码存在 "password" 下，注销时随之删除）
        sp = getSharedPreferences("config_seller",Context.MODE_PRIVATE);
        String sellerNum = sp.getString("sellerNum","");
        String sellerPsd = sp.getString("password","");
        // Both saved values must be non-empty to prefill the form; if only one was stored, both
        // fields stay blank.
        if(sellerNum.length()>0 & sellerPsd.length()>0){
            txt_login_user.setText(sellerNum);
            txt_login_psw.setText(sellerPsd);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the LoginHelper built in onCreate.
        mLoginHeloper.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * LoginView callbacks; this screen does nothing in them and closes from addSellerLoginInfo
     * instead.
     */
    @Override
    public void loginSucc() {
    }

    @Override
    public void loginFail() {
    }

    // 申请读取手机状态和写外部存储的权限
    void checkPermission(){
        List<String> permissionsList = new ArrayList<>();
        // Runtime permission requests exist only from API 23; on older versions permissions are
        // granted at install and nothing is asked.
        if (Build.VERSION.SDK_INT>=23) {
            if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only the permissions still missing are requested, together in one call that uses
            // REQUEST_PHONE_PERMISSIONS as its code.
            if(permissionsList.size()!=0){
                requestPermissions(permissionsList.
                    toArray(new String[permissionsList.size()]),REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

    /**
     * Field initializers run before onCreate, so this is already 0 when checkPermission reads it.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    @OnClick({R.id.btn_login_submit, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // Whitespace-only input counts as empty: the field is cleared and focused, and a
                // prompt is shown.
                if (txt_login_user.getText().toString().trim().length() == 0) {
                    txt_login_user.setText("");
                    txt_login_user.requestFocus();
                    Toast.makeText(this, "请填写用户名", 1000).show();
                } else if (txt_login_psw.getText().toString().trim().length() == 0) {
                    txt_login_psw.setText("");
                    txt_login_psw.requestFocus();
                    Toast.makeText(this, "请填写密码", 1000).show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("squsername", txt_login_user.getText().toString().trim());
                    params.put("password", txt_login_psw.getText().toString().trim());
                    // Credentials are saved before the presenter answers, so they are prefilled
                    // next time even if this login attempt fails.
                    SharedPreferences sp = getSharedPreferences("config_seller",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("sellerNum",txt_login_user.getText().toString().trim());
                    editor.putString("password",txt_login_psw.getText().toString().trim());
                    editor.commit();

                    sellerLogin.loadSellerLoginInfo(params);
                }

                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addSellerLoginInfo(SellerUserInfoBean userInfo) {
        Common.setSellerUserInfoBean(userInfo,this);
        mLoginHeloper.imLogin(userInfo.getTencentid());
        //关闭普通用户信息
        SharedPreferences sp = getSharedPreferences("config",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Common.setUser(null,this);
        editor.remove("phonenum");
        editor.remove("password");
        editor.commit();


        this.finish();
    }

    @Override
    public void showSellerLoginFailure(String errorMsg) {
        // The presenter's error text is shown as it arrives.
        Toast.makeText(this, errorMsg, 1000).show();
    }
}
